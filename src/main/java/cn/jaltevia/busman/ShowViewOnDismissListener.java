package cn.jaltevia.busman;

import android.content.DialogInterface;

class ShowViewOnDismissListener
   implements DialogInterface.OnDismissListener
{

   ShowViewOnDismissListener(MainActivity mainactivity)
   {
      activity = mainactivity;
   }

   @Override
   public void onDismiss(DialogInterface dialoginterface)
   {
      activity.robotLayout.setVisibility(0);
   }

   final MainActivity activity;
}
