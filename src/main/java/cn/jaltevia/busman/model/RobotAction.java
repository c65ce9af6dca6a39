/*
 * One robot action command: a numeric id, a name, a description and a duration in whole seconds.
 * The description can be set but not read back.
 */
package cn.jaltevia.busman.model;

/**
 * @desc
 * 机器人动作指令。
 */
public class RobotAction {
    private long actionId;
    //动作名称
    private String name;
    //动作描述
    private String desc;
    //执行时长(秒)
    private int duration;

    public long getActionId() {
        return actionId;
    }

    public void setActionId(long actionId) {
        this.actionId = actionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
