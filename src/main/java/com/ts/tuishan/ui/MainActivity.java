/*
 * Hosts three fragments (home, business school, my) in a NoScrollViewPager tied to a bottom
 * navigation bar, opening on the middle page. Picking a nav item moves the pager, and picking a
 * page checks the nav item at the same index, so the menu order must match the fragment list
 * order. The "my" tab opens only when ConfigUtil.SERVER_TOKEN is non-empty; otherwise the login
 * screen is launched. LiveDataBus channels from other screens switch tabs by selecting nav items,
 * and a back key press must be repeated within two seconds to exit.
 */
package com.ts.tuishan.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ts.cache.SharedPref;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityMainLayoutBinding;
import com.ts.tuishan.present.MainP;
import com.ts.tuishan.ui.fragment.BusinessSchoolFragment;
import com.ts.tuishan.ui.fragment.HomeFragment;
import com.ts.tuishan.ui.fragment.MyFragment;
import com.ts.tuishan.ui.login.LoginActivity;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.LiveDataBus;
import com.ts.tuishan.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity<MainP> {
    /**
     * Static handle to the live instance, set in initData and cleared in onDestroy only if it
     * still points to this instance, so an older instance being destroyed cannot clear a newer
     * one.
     */
    public static MainActivity mContext;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    public NoScrollViewPager mViewPager;
    private BottomNavigationView navView;
    private Fragment currentFragment;
    private BusinessSchoolFragment mBusinessSchoolFragment;
    private HomeFragment HomeFragment;
    private MyFragment mMyFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_layout;
    }

    private ActivityMainLayoutBinding mBinding;

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        HomeFragment = new HomeFragment();
        mBusinessSchoolFragment = new BusinessSchoolFragment();
        mMyFragment = new MyFragment();

        mBinding = ActivityMainLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        navView = findViewById(R.id.navigation);
        // The selection listener is not attached yet (initListener runs later), so this only marks
        // the item checked; the pager is moved to the same page separately in initViewPager.
        navView.setSelectedItemId(R.id.business_school);

        mViewPager = findViewById(R.id.noViewPager);

        initViewPager();
        initListener();
        liveDataBus();
        getP().sendVersions();
    }

    private void initViewPager() {
        mFragmentList.add(HomeFragment);
        mFragmentList.add(mBusinessSchoolFragment);
        mFragmentList.add(mMyFragment);
        // Tracks the shown fragment; onPageSelected keeps it in step with the pager.
        currentFragment = mBusinessSchoolFragment;

        androidx.fragment.app.FragmentPagerAdapter adapter = new androidx.fragment.app.FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            @NonNull
            public Fragment getItem(int position) {
                // Returns the pre-built instances in list order, so positions 0, 1 and 2 are home,
                // business school and my.
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        };
        mViewPager.setAdapter(adapter);
        // A limit equal to the list size (3) keeps every page's fragment alive while switching
        // tabs.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentFragment = mFragmentList.get(position);
                // Looks the menu item up by page index, which relies on the menu and fragment list
                // having the same order.
                navView.getMenu().getItem(position).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Index 1 is the business school page, matching the nav item checked in initData.
        mViewPager.setCurrentItem(1);
    }

    private void initListener() {
        navView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            private long startClickTime;

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.home:
                        mViewPager.setCurrentItem(0);
                        return true;

                    case R.id.business_school:
                        mViewPager.setCurrentItem(1);
                        return true;

                    case R.id.my:
                        // An empty token means no login: the login screen opens instead of the
                        // page. When a value later arrives on is_login, selecting "my" again
                        // reruns this check and, with a token set, moves to page 2.
                        if (ConfigUtil.SERVER_TOKEN.equals("")) {
                            LoginActivity.launch(context);
                        } else {
                            mViewPager.setCurrentItem(2);
                        }
                        return true;
                }
                // Unknown item ids return false, so the bar does not mark them selected.
                return false;
            }
        });
    }

    @Override
    public MainP newP() {
        return new MainP();
    }

    /**
     * Each observer is bound to this activity's lifecycle and switches tabs through
     * navView.setSelectedItemId, so the pager move and the login check in initListener apply. The
     * sign_out, iv_close, modify_phone and login_again channels post null after handling; the null
     * check at the top of each observer then ignores that reset, so a retained value is not acted
     * on twice.
     */
    public void liveDataBus() {
        LiveDataBus.getInstance().with("sign_out", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String o) {
                if (o != null) {
                    navView.setSelectedItemId(R.id.home);
                    LiveDataBus.getInstance().with("sign_out", String.class).postValue(null);
                }
            }
        });

        LiveDataBus.getInstance().with("is_login", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String o) {
                if (o != null) {
                    navView.setSelectedItemId(R.id.my);
                }
            }
        });

        LiveDataBus.getInstance().with("registerP", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String o) {
                if (o != null) {
                    navView.setSelectedItemId(R.id.my);
                }
            }
        });

        LiveDataBus.getInstance().with("phone_login", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String o) {
                if (o != null) {
                    navView.setSelectedItemId(R.id.my);
                }
            }
        });

        LiveDataBus.getInstance().with("iv_close", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String o) {
                if (o != null) {
                    navView.setSelectedItemId(R.id.home);
                    LiveDataBus.getInstance().with("iv_close", String.class).postValue(null);
                }
            }
        });

        LiveDataBus.getInstance().with("modify_phone", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String o) {
                if (o != null) {
                    navView.setSelectedItemId(R.id.home);
                    LiveDataBus.getInstance().with("modify_phone", String.class).postValue(null);
                }
            }
        });

        LiveDataBus.getInstance().with("login_again", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String o) {
                if (o != null) {
                    // Clears the token both in memory and in SharedPref under "server_token", so
                    // the "my" tab check and later launches both see a logged-out state before the
                    // login screen opens.
                    ConfigUtil.SERVER_TOKEN = "";
                    SharedPref.getInstance(context).putString("server_token", "");
                    LoginActivity.launch(context);
                    LiveDataBus.getInstance().with("login_again", String.class).postValue(null);
                }
            }
        });
    }

    /**
     * Double-back exit state: isExit marks that one back press is pending, and tExit resets it
     * after two seconds.
     */
    private static Boolean isExit = false;
    private static Timer tExit = null;


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 0 s shows the toast and schedules the reset for 2 s; a press at
            // 1.5 s exits; a press at 2.5 s counts as a first press again. Any earlier timer is
            // cancelled so that only one reset is pending.
            if (!isExit) {
                isExit = true;
                if (tExit != null) {
                    tExit.cancel();
                }
                tExit = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                };
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                tExit.schedule(task, 2000);
            } else {
                this.finish();
                System.exit(0);
            }
            // Back is consumed on key up either way; other keys go to the default handling.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    /**
     * Starts this activity through Router with an empty Bundle.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MainActivity.class)
                .data(new Bundle())
                .launch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mContext == this) {
            mContext = null;
        }
    }
}
