package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.amapauto.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter of team members: avatar and name; in {@link #MODE_DELETE} each member also shows
 * a delete mark that reports to {@link #deleteListener}.
 */
public class MemberAdapter extends BaseAdapter {
    public static final int MODE_SHOW = 1;
    public static final int MODE_DELETE = 2;

    private final Context context;
    private final List<AGroupMember> members = new ArrayList<AGroupMember>();
    private int mode = MODE_SHOW;
    public OnItemDeleteListener deleteListener;

    /** Told when a member's delete mark is tapped. */
    public interface OnItemDeleteListener {
        void onDeleteClick(AGroupMember member, int position);
    }

    public MemberAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the members (a copy is kept) and the display mode. */
    public void setData(List<AGroupMember> data, int mode) {
        members.clear();
        if (data != null) {
            members.addAll(data);
        }
        this.mode = mode;
        notifyDataSetChanged();
    }

    public int getMode() {
        return mode;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public AGroupMember getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.agroup_member_item, parent, false);
        }
        final AGroupMember member = members.get(position);
        TextView name = (TextView) view.findViewById(R.id.tv_agroup_member_name);
        name.setText(member != null && !TextUtils.isEmpty(member.nickName) ? member.nickName : "");
        ImageView avatar = (ImageView) view.findViewById(R.id.iv_agroup_member_avatar);
        avatar.setAlpha(member != null && member.online ? 1.0f : 0.5f);
        View delete = view.findViewById(R.id.iv_agroup_member_delete);
        if (mode == MODE_DELETE) {
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.onDeleteClick(member, position);
                    }
                }
            });
        } else {
            delete.setVisibility(View.GONE);
            delete.setOnClickListener(null);
        }
        return view;
    }
}
