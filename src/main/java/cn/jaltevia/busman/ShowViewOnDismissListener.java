package cn.jaltevia.busman;

import android.content.DialogInterface;

class ShowViewOnDismissListener
   implements DialogInterface.OnDismissListener
{

   ShowViewOnDismissListener(MainActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onDismiss(DialogInterface dialog)
   {
      activity.robotLayout.setVisibility(0);
   }

   final MainActivity activity;
}
