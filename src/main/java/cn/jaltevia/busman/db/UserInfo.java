/*
 * Stored profile of one user, mapped by xUtils to the userInfo table, with every field as a column
 * and openId as the primary key. UserInfoDao saves, loads, updates and clears these rows.
 */
package cn.jaltevia.busman.db;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * @desc
 * 用户实体对象。
 */
@Table(name = "userInfo")
public class UserInfo implements Serializable {

    //openId
    @Column(name = "openId", isId = true)
    private String openId;
    //用户名
    @Column(name = "userName")
    private String userName;
    //性别
    @Column(name = "sex")
    private int sex;
    //手机号
    @Column(name = "phone")
    private String phone;
    //用户线路
    @Column(name = "lines")
    private String lines;
    //生日
    @Column(name = "birthday")
    private String birthday;
    //头像地址
    @Column(name = "logoUrl")
    private String logoUrl;
    //登录状态
    @Column(name = "status")
    private int status;

    public String getBirthday() {
        return birthday;
    }

    /**
     * lines is a single string column; its inner format is whatever callers put in it.
     */
    public String getLines() {
        return lines;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * openId is the key and not autoGen, so it must be set before saving; saveOrUpdate with an
     * existing openId overwrites that user's row.
     */
    public String getOpenId() {
        return openId;
    }

    public String getPhone() {
        return phone;
    }

    public int getSex() {
        return sex;
    }

    /**
     * status is persisted here, unlike in Message, so the login state survives a restart.
     */
    public int getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setLines(String lines) {
        this.lines = lines;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
