package cn.garnera.tool.market.ui.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The account layouts inflate, and the fragments' view binders find every view they look up, of the type they
 * cast to; the numeric resources the account code names resolve.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountLayoutsTest {

    private Activity activity;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.setContext(activity.getApplicationContext());
        inflater = LayoutInflater.from(activity);
    }

    private View inflate(int layout) {
        return inflater.inflate(layout, new FrameLayout(activity), false);
    }

    @Test
    public void layoutsHoldTheViewsTheBindersBind() {
        ButterKnife.bind(new AccountFragment(), inflate(R.layout.fragment_account));
        ButterKnife.bind(new AccountLoginFragment(), inflate(R.layout.fragment_account_login));
        ButterKnife.bind(new RegisterFragment(), inflate(R.layout.fragment_register));
        ButterKnife.bind(new AgreementFragment(), inflate(2130968609));
        ButterKnife.bind(new AccountSettingFragment(), inflate(2130968621));
        AccountSafeFragment safe = new AccountSafeFragment();
        ButterKnife.bind(safe, inflate(R.layout.account_safe));
        assertEquals(4, safe.mViewFlipper.getChildCount());
        ButterKnife.bind(new AccountPwdProtectFragment(), inflate(R.layout.account_pwd_protect));
        ButterKnife.bind(new UserConfirmFragment(), inflate(R.layout.fragment_user_confirm));
        ValidateMobileFragment validate = new ValidateMobileFragment();
        ButterKnife.bind(validate, inflate(R.layout.fragment_validate_mobile));
        assertEquals(View.GONE, validate.mTvTime.getVisibility());
        ButterKnife.bind(new FixPwdFragment(), inflate(R.layout.fragment_fix_pwd));
        QQAuthFragment qq = new QQAuthFragment();
        ButterKnife.bind(qq, inflate(R.layout.fragment_qq_auth));
        assertEquals(2, qq.mViewFlipper.getChildCount());
        ButterKnife.bind(new AccountBindFragment(), inflate(R.layout.fragment_account_bind));
        ButterKnife.bind(new BindNewUserFragment(), inflate(R.layout.fragment_bind_new_user));
        ButterKnife.bind(new BindOldUserFragment(), inflate(R.layout.fragment_bind_old_user));
        AccountFavoritesFragment favorites = new AccountFavoritesFragment();
        ButterKnife.bind(favorites, inflate(R.layout.fragment_account_favorites));
        assertEquals(5, favorites.mViewFlipper.getChildCount());
    }

    @Test
    public void numericResourcesResolve() {
        // The gender labels are compared as text by AccountSettingFragment.
        assertEquals("男", AppUtils.getStringById(0x7f0a00c7));
        assertEquals("女", AppUtils.getStringById(0x7f0a007a));
        assertEquals("保密", AppUtils.getStringById(0x7f0a011c));
        String[] genders = AppUtils.getStringArray(0x7f0d0004);
        assertEquals("保密", genders[0]);
        assertEquals("男", genders[1]);
        assertEquals("女", genders[2]);
        assertEquals(2, AppUtils.getStringArray(0x7f0d000e).length);
        assertEquals(2, AppUtils.getStringArray(R.array.qq_fragment_tab_titles).length);
        assertTrue(AppUtils.getDrawable(0x7f020043).getIntrinsicWidth() > 0);
        assertTrue(AppUtils.getDrawable(R.drawable.account_icon_top_bg).getIntrinsicHeight() > 0);
        assertNotNull(activity.getResources().getDrawable(0x7f0e006b, null));
        assertNotNull(activity.getResources().getDrawable(0x7f02005d, null));
        for (int id : new int[]{0x7f0a0030, 0x7f0a003b, 0x7f0a0049, 0x7f0a007c, 0x7f0a007e, 0x7f0a0092, 0x7f0a009a,
                0x7f0a00b3, 0x7f0a00bc, 0x7f0a00bd, 0x7f0a00c2, 0x7f0a00d0, 0x7f0a00ea, 0x7f0a0111, 0x7f0a0116,
                0x7f0a0128, 0x7f0a0138, 0x7f0a0152, 0x7f0a0167, 0x7f0a0168, 0x7f0a0169, 0x7f0a0174}) {
            assertTrue(AppUtils.getStringById(id).length() > 0);
        }
    }
}
