/*
 * Shows a permission declaration dialog in one of two layouts, chosen at construction. onCreate
 * inflates the layout. updateViews runs from onCreate and onContentChanged: it fills the subtitle
 * text, in the first layout only, and attaches the left and right click listeners. Setters called
 * after the content is set take effect only when updateViews runs again.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinTextView;

public class PermissionDeclareDialog extends Dialog{
	public View.OnClickListener leftListener, rightListener;
	public boolean isSecondLayout;
	public int textResId = 0;
	public String text;
	
	
	/**
	 * 构造方法
	 * @param context
	 * @param themeResId 主题样式
	 * @param isSecondLayout true:布局2 false:布局1
	 */
	public PermissionDeclareDialog(Context context, int themeResId, boolean isSecondLayout) {
		super(context, themeResId);
		this.isSecondLayout = isSecondLayout;
	}
	
	public final void updateViews(){
		if(!isSecondLayout) {
			// In the first layout this view must be a SkinTextView, or the cast throws.
			TextView tv = (SkinTextView) findViewById(R.id.stv_subtitletext);
			// A nonzero resource id takes precedence over the plain text. Each setter clears the
			// other value, so the last call wins.
			if(0 != textResId) {
				tv.setText(textResId);
			} else {
				tv.setText(text);
			}
		}
		// Both layouts must contain these two views; a missing one gives a null view here.
		View left = findViewById(R.id.stv_left) ,right = findViewById(R.id.stv_right);
		left.setOnClickListener(leftListener);
		right.setOnClickListener(rightListener);
	}
	
	public void setRightListener(android.view.View.OnClickListener rightListener) {
		this.rightListener = rightListener;
	}


	public void setLeftListener(android.view.View.OnClickListener leftListener) {
		this.leftListener = leftListener;
	}
	
	public void setTextResId(int resId) {
		this.textResId = resId;
		this.text = "";
	}
	
	public void setText(String text) {
		this.textResId = 0;
		this.text = text;
	}
	
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		updateViews();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(isSecondLayout) {
			setContentView(R.layout.layout_permission_declare_2);
		} else {
			setContentView(R.layout.layout_permission_declare);
		}
		updateViews();
	}
}
