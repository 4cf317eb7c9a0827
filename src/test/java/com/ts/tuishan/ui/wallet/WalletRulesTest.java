/*
 * Checks the wallet's input rules and smaller UI behaviours: the withdrawal amount checks on the
 * screen and on the server, the four-digit grouping of card numbers, the fund-flow date filters,
 * the card picker and the reuse of a withdrawal row view. Most tests open the withdrawal screen
 * through withdrawalScreen, which takes the wallet's place by seeding the user on LiveDataBus
 * first.
 */
package com.ts.tuishan.ui.wallet;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.Gson;
import com.ts.tuishan.R;
import com.ts.tuishan.adapter.WholeAdapter;
import com.ts.tuishan.model.FundListModel;
import com.ts.tuishan.model.UserInformation;
import com.ts.tuishan.model.WithdrawalModel;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.recyclerView.adapter.SuperViewHolder;
import com.ts.tuishan.ui.card.BindBankCardActivity;
import com.ts.tuishan.ui.fragment.fundDetails.WholeFragment;
import com.ts.tuishan.ui.fundDetails.FundListActivity;
import com.ts.tuishan.ui.withdrawal.WithdrawalOperationActivity;
import com.ts.tuishan.util.LiveDataBus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The amount rules, the card number formatter, the date filters and the card picker. */
public class WalletRulesTest extends WalletTestBase {

    /**
     * The screen reads phone and balance from the userInformation entry that the wallet normally
     * posts, so it must be set before start. 3074.75 is the limit the amount rules compare
     * against.
     */
    private WithdrawalOperationActivity withdrawalScreen() {
        UserInformation u = new UserInformation();
        u.setPhone(OWNER);
        u.setAmount("3074.75");
        LiveDataBus.getInstance().with("userInformation", UserInformation.class).setValue(u);
        WithdrawalOperationActivity op = start(WithdrawalOperationActivity.class, with(WithdrawalOperationActivity.class, "phone", OWNER));
        settle();
        return op;
    }

    @Test
    public void withdrawalAmountRulesOnTheScreenAndOnTheServer() {
        Store.Account a = owner();
        WithdrawalOperationActivity op = withdrawalScreen();
        // Each pair is a typed amount and its expected toast. The checks run in order, so
        // "3074.75", which passes every amount rule, stops at the missing SMS code. "." counts as
        // below 10, and 3074.76 is one cent over the seeded balance.
        String[][] cases = {{"", "提现金额必须填写"}, {".", "提现金额不能小于10元"}, {"9.99", "提现金额不能小于10元"},
                {"10000.01", "提现金额不能大于10000元"}, {"3074.76", "可用余额不足，请修改提现金额"}, {"3074.75", "验证码不能为空"}};
        for (String[] c : cases) {
            type(op, R.id.et_money, c[0]);
            click(op, R.id.tv_ok);
            assertEquals(c[0], c[1], lastToast());
        }
        EditText money = op.findViewById(R.id.et_money);
        // Losing focus also runs the minimum check, without a tap on submit.
        money.setText("9");
        money.getOnFocusChangeListener().onFocusChange(money, false);
        assertEquals("提现金额不能小于10元", lastToast());

        // What the screen lets through, the server still checks: decimals, and a balance spent meanwhile.
        click(op, R.id.set_code);
        settle();
        type(op, R.id.et_code, store.lastSms(OWNER).code);
        ShadowToast.reset();
        // Three decimals pass the screen's checks, but the server refuses them.
        type(op, R.id.et_money, "12.345");
        click(op, R.id.tv_ok);
        awaitToast("提现金额格式有误，最多两位小数");
        // The Store balance drops to 1500 cents (15.00) while the screen still holds 3074.75, so
        // only the server can refuse the 20. Balance and frozen must be unchanged afterwards.
        a.balance = 1500;
        type(op, R.id.et_money, "20");
        click(op, R.id.tv_ok);
        awaitToast("可用余额不足，请修改提现金额");
        assertEquals(1500, a.balance);
        assertEquals(125000, a.frozen);
    }

    @Test
    public void withdrawalWithNoBoundCardAsksForOne() {
        // This account has no cards. The screen still carries the owner's phone from
        // withdrawalScreen, which is why the SMS is read for OWNER.
        Store.Account a = loggedIn("13900000002", "secret2");
        WithdrawalOperationActivity op = withdrawalScreen();
        assertEquals(View.VISIBLE, op.findViewById(R.id.ll_unbound).getVisibility());
        type(op, R.id.et_money, "100");
        click(op, R.id.set_code);
        settle();
        type(op, R.id.et_code, store.lastSms(OWNER).code);
        click(op, R.id.tv_ok);
        // The screen blocks the submit itself, and nothing is frozen on the server.
        assertEquals("请选择提现银行卡", lastToast());
        assertEquals(0, a.frozen);
    }

    @Test
    public void cardNumberIsGroupedByFourAndDeletesBackToEmpty() {
        owner();
        BindBankCardActivity b = start(BindBankCardActivity.class, with(BindBankCardActivity.class, "phone", OWNER));
        settle();
        EditText card = b.findViewById(R.id.et_card);
        // Appending one digit at a time lets the formatter insert a space after every four digits,
        // so 19 digits become 23 characters.
        for (char ch : "6222021234567890128".toCharArray()) {
            card.getText().append(ch);
        }
        assertEquals("6222 0212 3456 7890 128", card.getText().toString());
        // Each delete must shorten the text, or the loop never ends. At 16 characters the text
        // must still be grouped by four.
        while (card.length() > 0) {
            card.getText().delete(card.length() - 1, card.length());
            if (card.length() == 16) {
                assertEquals("6222 0212 3456 7", card.getText().toString());
            }
        }
    }

    @Test
    public void fundDateFiltersKeepExactlyTheRowsOfTheirDays() {
        owner();
        // A fresh withdrawal adds a bill dated now, so the today, week and month filters each keep
        // at least one row. The list then holds 50 bills: 49 seeded plus 1.
        assertNull(refusal(Api.getApiService().withdrawal1(map("withdrawal_money", "100", "bank_card_id", firstCardId()))));
        FundListActivity f = start(FundListActivity.class);
        LRecyclerView whole = list(f, WholeFragment.class);
        List<FundListModel.DataDTO> everything = new ArrayList<>(all(whole));
        assertEquals(50, everything.size());
        LocalDate today = LocalDate.now();
        // Each filter id comes with its first and last day, both inclusive. The week runs Monday
        // to Sunday, the month from day 1 to its last day, and the three-month range ends today.
        Object[][] filters = {{R.id.rtl_today, today, today},
                {R.id.rtl_week, today.with(DayOfWeek.MONDAY), today.with(DayOfWeek.SUNDAY)},
                {R.id.rtl_month, today.withDayOfMonth(1), today.withDayOfMonth(today.lengthOfMonth())},
                {R.id.rtl_three_months_ago, today.minusMonths(3), today}};
        for (Object[] filter : filters) {
            click(f, R.id.rtl_screen);
            click(f, (Integer) filter[0]);
            click(f, R.id.tv_ok);
            List<String> expected = new ArrayList<>();
            for (FundListModel.DataDTO d : everything) {
                // created_at is in epoch seconds and is turned into a day in the device's time
                // zone. The shown list must match in content and in order.
                LocalDate day = Instant.ofEpochSecond(Long.parseLong(d.getCreated_at())).atZone(ZoneId.systemDefault()).toLocalDate();
                if (!day.isBefore((LocalDate) filter[1]) && !day.isAfter((LocalDate) filter[2])) {
                    expected.add(d.getBill_no());
                }
            }
            List<String> shown = new ArrayList<>();
            for (Object d : all(whole)) {
                shown.add(((FundListModel.DataDTO) d).getBill_no());
            }
            assertEquals(filter[1] + "~" + filter[2], expected, shown);
        }
        // Reset drops the filter and brings all 50 rows back.
        click(f, R.id.tv_reset);
        assertEquals(50, all(whole).size());
    }

    @Test
    public void cardPickerMarksTheDefaultAndListsEachCardOnceAfterABind() {
        owner();
        WithdrawalOperationActivity op = withdrawalScreen();
        click(op, R.id.ll_card);
        // The picker shows each bank name with the card's last four digits. The default card,
        // listed first, shows tv_default and the second card does not.
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView cards = picker.findViewById(R.id.rv_card);
        idle(50);
        assertEquals("中国工商银行（4206）", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_bank)).getText().toString());
        assertEquals(View.VISIBLE, cards.getChildAt(0).findViewById(R.id.tv_default).getVisibility());
        assertEquals(View.GONE, cards.getChildAt(1).findViewById(R.id.tv_default).getVisibility());
        // ll_unbound in the picker opens the bind screen. After the bind, both the screen already
        // open and a freshly started one must list four cards, with the new card counted once.
        picker.findViewById(R.id.ll_unbound).performClick();
        BindBankCardActivity b = awaitStarted(op, BindBankCardActivity.class);
        settle();
        type(b, R.id.et_card, "6217000000111122226");
        type(b, R.id.et_account_name, "中国建设银行上海分行");
        type(b, R.id.et_card_name, "张伟");
        type(b, R.id.et_id_card, "110101199003071234");
        click(b, R.id.btn_binding);
        await(b::isFinishing);
        idle(300);
        for (WithdrawalOperationActivity screen : Arrays.asList(op, withdrawalScreen())) {
            idle(300);
            click(screen, R.id.ll_card);
            assertEquals(4, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_card)).getAdapter().getItemCount());
        }
    }

    @Test
    public void aRecycledWithdrawalRowShowsCloseOnlyForPendingRecords() {
        // One view holder is bound first to a pending row (status 1) and then to a completed one
        // (status 30), as happens when a row is recycled. The second bind must hide the close area
        // and the divider. Gson reads the single-quoted JSON because its fromJson parses
        // leniently.
        WholeAdapter adapter = new WholeAdapter(RuntimeEnvironment.getApplication());
        Gson gson = new Gson();
        adapter.addAll(Arrays.asList(gson.fromJson("{id:'1',status:'1'}", WithdrawalModel.DataDTO.class),
                gson.fromJson("{id:'2',status:'30'}", WithdrawalModel.DataDTO.class)));
        SuperViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.rtl_close).getVisibility());
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.rtl_close).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.dv_1).getVisibility());
    }
}
