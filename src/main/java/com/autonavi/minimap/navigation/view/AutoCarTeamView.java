/*
 * Compound view inflated from a layout resource that shows a head image, a rotatable arrow and two
 * public text fields for a name and a count. Callers pass a file path for the head image. When
 * that file is absent, a bundled drawable is shown instead. A degree string rotates the arrow
 * bitmap through a matrix that is kept across calls. A static helper tests whether a string begins
 * with a character below 128.
 */
package com.autonavi.minimap.navigation.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.core.utils.Logger;

import java.io.File;

public class AutoCarTeamView extends LinearLayout {
    private ImageView headImage;
    private ImageView arrowImage;
    public TextView teamName;
    public TextView teamNum;
    /**
     * Created once per view and never reset, so each setArrowRotation call rotates on top of the
     * earlier ones.
     */
    private Matrix rotationMatrix;

    public AutoCarTeamView(Context context){
        super(context);
        this.rotationMatrix = new Matrix();
        initViews(context);
    }

    public AutoCarTeamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.rotationMatrix = new Matrix();
        initViews(context);
    }

    public AutoCarTeamView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.rotationMatrix = new Matrix();
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.car_team_view_layout, this);
        this.headImage = (ImageView) findViewById(R.id.car_team_head);
        this.arrowImage = (ImageView) findViewById(R.id.car_team_arrow);
        this.teamName = (TextView) findViewById(R.id.car_team_name);
        this.teamNum = (TextView) findViewById(R.id.car_team_num);
    }

    public final void setHeadImage(String path) {
        // Turns escaped slashes into plain ones before the file check, e.g. "a\/b.png" becomes
        // "a/b.png".
        path = path.replace("\\/", "/");
        Logger.logDebug("sm.y", "path " + path);
        Bitmap bitmap = null;
        if (new File(path).exists()) {
            Logger.logDebug("sm.y", "path exist");
            try {
                // decodeFile returns null for data it cannot decode, so the head image may be
                // cleared rather than set.
                bitmap = BitmapFactory.decodeFile(path);
            } catch (Exception e) {
                Logger.logDebug("sm.y", "setCarTeamHead catch ");
                e.printStackTrace();
            }
            this.headImage.setImageBitmap(bitmap);
            return;
        }
        Logger.logDebug("sm.y", "path no exist and set default");
        // Clears the foreground image so the background resource set next becomes the visible
        // default.
        this.headImage.setImageDrawable(null);
        this.headImage.setBackgroundResource(R.drawable.car_team_head);
    }

    public final void setArrowRotation(String degreeValue) {
        try {
            // postRotate adds to the existing rotation: "30" then "15" leaves the arrow at 45
            // degrees. A non-numeric string leaves the matrix unchanged, but the arrow is still
            // redrawn below.
            this.rotationMatrix.postRotate(Float.valueOf(degreeValue));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The source arrow is decoded afresh on each call, so the accumulated matrix is always
        // applied to the unrotated drawable.
        Bitmap res_bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.car_team_arrow);
        this.arrowImage.setImageBitmap(Bitmap.createBitmap(res_bitmap, 0, 0, res_bitmap.getWidth(), res_bitmap.getHeight(), this.rotationMatrix, true));
    }

    public static boolean isAsciiStart(String text){
        // Null and empty strings both return false here.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        char[] chars = text.toCharArray();
        if (chars.length > 0) {
            char charStart = chars[0];
            // Only the last test decides the result: any char below 128 also passes both range
            // checks. So "A" (65) yields true, and any first char at 128 or above yields false.
            return (charStart < 11904 || charStart > 65103) && (charStart < 41279 || charStart > 43584) && charStart < 128;
        } else {
            return false;
        }
    }
}
