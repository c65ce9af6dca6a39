package cn.jaltevia.busman.views.pick;

/**
 * 日期选择监听器
 */
public interface OnDateSelectedListener {

    /**
     * 点击确定时触发
     * @param year 年
     * @param month 月，1-12
     * @param day 日，1-31
     */
    void onDateSelected(int year, int month, int day);
}
