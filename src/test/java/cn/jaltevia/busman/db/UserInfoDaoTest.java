package cn.jaltevia.busman.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xutils.x;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserInfoDaoTest {

    @Test
    public void savesFindsAndClearsUsers() {
        x.Ext.init((Application) RuntimeEnvironment.getApplication());
        UserInfo user = new UserInfo();
        user.setOpenId("u1");
        user.setUserName("Ann");
        user.setStatus(1);
        UserInfoDao.saveUserInfo(user);
        user.setUserName("Anna");
        UserInfoDao.saveUserInfo(user);

        assertEquals("Anna", UserInfoDao.getUserInfoById("u1").getUserName());
        assertEquals(1, UserInfoDao.findAllUser().size());

        UserInfoDao.clear();
        assertNull(UserInfoDao.getUserInfoById("u1"));
    }
}
