package cn.jaltevia.busman;

import android.content.DialogInterface;
import android.view.View;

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
      activity.robotLayout.setVisibility(View.VISIBLE);
   }

   final MainActivity activity;
}
