/*
 * Checks that saving the same openId twice updates one row instead of adding a second, and that
 * clear empties the table.
 */
package cn.jaltevia.busman.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserInfoDaoTest {

    @Test
    public void savesFindsAndClearsUsers() {
        UserInfo user = new UserInfo();
        user.setOpenId("u1");
        user.setUserName("Ann");
        user.setStatus(1);
        UserInfoDao.saveUserInfo(user);
        user.setUserName("Anna");
        // Saving again under the same openId replaces the name; the count of 1 below shows no
        // duplicate row.
        UserInfoDao.saveUserInfo(user);

        assertEquals("Anna", UserInfoDao.getUserInfoById("u1").getUserName());
        assertEquals(1, UserInfoDao.findAllUser().size());

        UserInfoDao.clear();
        assertNull(UserInfoDao.getUserInfoById("u1"));
    }
}
