/*
 * Binds the achievement list held by an AchievementLayer to list rows. Each row is inflated once,
 * sized through UIHelper, and its child views are cached in a ViewHolder stored as the row's tag.
 * On every call the row is refilled with the item's name, a spinner shown only while the item's id
 * is in the layer's pending set, and a status badge. The adapter keeps no list of its own: count,
 * item and view all read AchievementLayer.getAchievements(layer) at call time, so rows reflect
 * whatever that list holds when the list view asks.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sellania.advertlib.layout.AchievementLayer;

import golive.common.UIHelper;

public class AchievementAdapter extends BaseAdapter {
    final AchievementLayer layer;

    private AchievementAdapter(AchievementLayer layer) {
        this.layer = layer;
    }

    /**
     * The second argument is ignored; this only delegates to the private constructor.
     */
    public AchievementAdapter(AchievementLayer layer, AchievementAdapter unused) {
        this(layer);
    }

    public int getCount() {
        return AchievementLayer.getAchievements(layer).size();
    }

    public Object getItem(int position) {
        return AchievementLayer.getAchievements(layer).get(position);
    }

    /**
     * Ids are list positions, so an id names a slot rather than a particular achievement.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means no recycled row is available, so the row is built and sized
        // here; a recycled row skips straight to binding.
        if (convertView == null) {
            holder = new ViewHolder(this);
            final UIHelper.ZoomMode zm = UIHelper.ZoomMode.KeepHV;

            final LayoutInflater inflater = (LayoutInflater) layer.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means layout params from the XML root are not attached,
            // which is why the status view's params can be null further down.
            convertView = inflater.inflate(LayoutRes.item_listofachievements, null, false);

            holder.rootView = (FrameLayout) convertView.findViewById(ViewIds2.fl_item_achroot);

            /* Content container */
            holder.contentView = (FrameLayout) convertView.findViewById(ViewIds2.fl_item_achcontent);
            // Sizes are given in design units (1378 wide, the layer's item height tall) and scaled
            // with KeepHV zoom.
            UIHelper.zoomAndApplyRect3(holder.contentView, 0, 0, 1378, AchievementLayer.getItemHeight(layer), zm);

            /* Name */
            holder.nameView = (TextView) convertView.findViewById(ViewIds2.tv_item_achname);
            UIHelper.zoomTextSize(holder.nameView, 36, UIHelper.ZoomMode.KeepHV);
            UIHelper.setLeftMargin2(holder.nameView, UIHelper.scaleWidth(65));

            /* Status */
            holder.statusView = (TextView) convertView.findViewById(ViewIds2.bt_item_achstatus);
            UIHelper.zoomSize3(holder.statusView, 237, 73, zm);
            ViewGroup.MarginLayoutParams statusMarginParams = (ViewGroup.MarginLayoutParams) holder.statusView.getLayoutParams();
            // Falls back to wrap-content frame params when the inflated view has none, so the
            // right margin can still be set.
            if (statusMarginParams == null) statusMarginParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            statusMarginParams.rightMargin = UIHelper.scaleWidth(45);
            holder.statusView.setLayoutParams(statusMarginParams);
            holder.statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIHelper.scaleToMin(36));
            holder.statusView.setGravity(Gravity.CENTER);
            holder.statusView.setPadding(0, 0, 0, UIHelper.scaleToMin(4));

            holder.loadingView = (ProgressBar) convertView.findViewById(ViewIds2.pb_item_achloading);
            UIHelper.zoomSize3(holder.loadingView, 60, 60, zm);

            convertView.setTag(holder);
        }

        holder = (ViewHolder) convertView.getTag();

        // Stores the row position on the content view so code holding only that view can recover
        // which item it shows.
        holder.contentView.setTag(position);

        holder.nameView.setText(((AchievementItem) AchievementLayer.getAchievements(layer).get(position)).reachName);

        //根据是否正在领奖，显示loading
        if (AchievementLayer.getPendingIds(layer) != null && AchievementLayer.getPendingIds(layer).contains(((AchievementItem) AchievementLayer.getAchievements(layer).get(position)).achievementId)) {
            UIHelper.setVisible(holder.loadingView, true);
        } else {
            UIHelper.setVisible(holder.loadingView, false);
        }

        // Resets the text color on every bind, because a recycled row may still carry the white
        // color set by the reward branch.
        holder.statusView.setTextColor(Color.parseColor("#70291b"));
        // Order decides the badge: isReward equal to "1" wins even if the item is also completed,
        // then completed, else unfinished. Calling equals on the literal avoids a failure when
        // isReward is null.
        if ("1".equals(((AchievementItem) AchievementLayer.getAchievements(layer).get(position)).isReward)) {
            GoliveViewUtils.setBackgroundCompatResource(holder.statusView, AchievementLayer.getResources(layer), DrawableIds.pic_ach_reward);
            holder.statusView.setTextColor(Color.parseColor("#ffffff"));
            holder.statusView.setText(AchievementLayer.getResources(layer).getString(StringResIds.gift_ach_reward));
        } else if (AchievementItem.isCompleted((AchievementItem) AchievementLayer.getAchievements(layer).get(position))) {
            GoliveViewUtils.setBackgroundCompatResource(holder.statusView, AchievementLayer.getResources(layer), DrawableIds.pic_ach_unreward);
            holder.statusView.setText(AchievementLayer.getResources(layer).getString(StringResIds.gift_ach_unreward));
        } else {
            GoliveViewUtils.setBackgroundCompatResource(holder.statusView, AchievementLayer.getResources(layer), DrawableIds.pic_ach_unfinish);
            holder.statusView.setText(AchievementLayer.getResources(layer).getString(StringResIds.gift_ach_unfinish));
        }

        return convertView;
    }
}
