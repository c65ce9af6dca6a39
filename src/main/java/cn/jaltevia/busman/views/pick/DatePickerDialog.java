/*
 * Date dialog with year, month and day wheels. onCreate reads the stored date once, so setDate
 * must be called before the first show. Years run from 1900 to the current year inclusive, the day
 * wheel is rebuilt when the year or month changes, and confirm reports the year, a 1-based month
 * and the day.
 */
package cn.jaltevia.busman.views.pick;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.jaltevia.busman.R;

import java.util.Calendar;

/**
 * 年、月、日三个滚轮的日期选择对话框，点击确定时把选中的日期交给监听器
 */
public class DatePickerDialog extends Dialog implements View.OnClickListener, OnWheelChangedListener {

    private static final int MIN_YEAR = 1900; // 最早可选的年份

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private TextView confirmView;
    private int year, month, day; // 初始显示的日期，月为1-12
    private OnDateSelectedListener listener;

    public DatePickerDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    /**
     * 设置初始显示的日期，须在对话框第一次显示前调用
     * @param month 月，1-12
     */
    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_changebirth);
        yearWheel = (WheelView) findViewById(R.id.year_wheel);
        monthWheel = (WheelView) findViewById(R.id.month_wheel);
        dayWheel = (WheelView) findViewById(R.id.day_wheel);
        confirmView = (TextView) findViewById(R.id.picker_confirm);
        confirmView.setOnClickListener(this);
        findViewById(R.id.picker_cancel).setOnClickListener(this);

        int maxYear = Calendar.getInstance().get(Calendar.YEAR);
        yearWheel.setViewAdapter(new NumberAdapter(getContext(), MIN_YEAR, maxYear - MIN_YEAR + 1, "年"));
        // setCurrentItem clamps out-of-range years. Without setDate the year is 0, giving index
        // -1900, which clamps to 1900.
        yearWheel.setCurrentItem(year - MIN_YEAR);
        monthWheel.setViewAdapter(new NumberAdapter(getContext(), 1, 12, "月"));
        monthWheel.setCurrentItem(month - 1);
        // The days are built before the day is placed, so a day past the month's end clamps to the
        // month's last day.
        updateDays();
        dayWheel.setCurrentItem(day - 1);

        // Listeners are added after the initial placement, so placing the starting year and month
        // does not rebuild the days a second time.
        yearWheel.addChangingListener(this);
        monthWheel.addChangingListener(this);
    }

    /**
     * 年或月改变时按当月天数重建日的滚轮
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // setViewAdapter clamps the day silently, so day 31 becomes 28 on switching to February of
        // a common year.
        updateDays();
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months are 0-based like the wheel index, so index 1 in a leap year gives 29
        // days.
        calendar.set(MIN_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        dayWheel.setViewAdapter(new NumberAdapter(getContext(), 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), "日"));
    }

    @Override
    public void onClick(View v) {
        if (v == confirmView && listener != null) {
            listener.onDateSelected(MIN_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() + 1);
        }
        dismiss();
    }

    /**
     * 从min开始的count个数字，后面带上单位
     */
    private static class NumberAdapter extends AbstractWheelTextAdapter {

        private final int min;
        private final int count;
        private final String unit;

        NumberAdapter(Context context, int min, int count, String unit) {
            // Index -1 matches no item and both sizes are 18, so all numbers are drawn at one
            // size.
            super(context, R.layout.item_birth_year, R.id.content, -1, 18, 18);
            this.min = min;
            this.count = count;
            this.unit = unit;
        }

        @Override
        public int getItemsCount() {
            return count;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return (min + index) + unit;
        }
    }
}
