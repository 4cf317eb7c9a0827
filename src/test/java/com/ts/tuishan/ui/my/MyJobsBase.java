package com.ts.tuishan.ui.my;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ts.tuishan.R;
import com.ts.tuishan.ServerTestBase;
import com.ts.tuishan.ui.MainActivity;

import stubserver.Store;

/** The my tab of a fresh main screen, opened by the account a once its profile has arrived (and been cached). */
abstract class MyJobsBase extends ServerTestBase {

    MainActivity openMy(Store.Account a) {
        MainActivity main = start(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.my);
        await(() -> a.name.equals(text(main, R.id.tv_user_name)));
        return main;
    }
}
