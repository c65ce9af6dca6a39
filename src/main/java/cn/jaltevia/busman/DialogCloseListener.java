package cn.jaltevia.busman;

import android.view.View;

import cn.jaltevia.busman.views.ClickHandler;

class DialogCloseListener
   implements ClickHandler
{

   DialogCloseListener(MainActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onClick(View view)
   {
      switch(view.getId())
      {
      case 2131099912:
         activity.mapDialog.dismiss();
         break;
      case 2131099914:
         activity.mapDialog.dismiss();
         break;
      default:
         break;
      }
   }

   final MainActivity activity;
}
