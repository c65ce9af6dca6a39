package cn.jaltevia.busman;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import cn.jaltevia.busman.common.AppSettings;

import com.hyphenate.easeui.widget.BadgeView;

import org.json.JSONObject;
import org.xutils.common.util.DensityUtil;

class MainHandler extends Handler
{

   MainHandler(MainActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message)
   {
      switch(message.what)
      {
      case 1:
         activity.checkUpgrade(message);
         break;
      case 2:
      {
         JSONObject grade = (JSONObject)message.obj;
         try
         {
            activity.levelPrefix = grade.optString("gradeName", null);
            if(activity.levelPrefix == null)
               activity.levelPrefix = "Lv";
            activity.levelText.setText(activity.levelPrefix + activity.level);
            String percent = grade.getString("percent");
            int experience = Integer.valueOf(percent.replace("%", "")).intValue();
            AppSettings.getInstance().setExperience(experience);
            activity.updateLevelIcons(experience);
         }
         catch(Exception e)
         {
            e.printStackTrace();
         }
         break;
      }
      case 3:
         activity.refreshUser(message);
         break;
      case 4:
         activity.userName = AppSettings.getInstance().getNicName();
         activity.sex = AppSettings.getInstance().getSex();
         activity.nicknameText.setText(activity.userName);
         if(activity.sex == 2)
            activity.genderIcon.setImageDrawable(activity.getResources().getDrawable(0x7f02013e));
         else
            activity.genderIcon.setImageDrawable(activity.getResources().getDrawable(0x7f0201a0));
         Log.i(MainActivity.TAG, activity.userName + "-" + activity.sex);
         break;
      case 5:
         if(activity.unreadBadge == null)
         {
            activity.unreadBadge = new BadgeView(activity);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DensityUtil.dip2px(10F), DensityUtil.dip2px(10F));
            lp.leftMargin = DensityUtil.dip2px(12F);
            lp.topMargin = DensityUtil.dip2px(3F);
            activity.unreadBadge.setLayoutParams(lp);
            activity.unreadBadge.setTargetView(activity.newsButton);
            activity.unreadBadge.setBadgeGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
         }
         activity.unreadBadge.setVisibility(View.VISIBLE);
         break;
      case 6:
         activity.uploadUserInfo(activity.userInfo);
         break;
      case 7:
         activity.placeholder();
         break;
      default:
         break;
      }
   }

   final MainActivity activity;
}
