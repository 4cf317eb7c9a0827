/*
 * Drives the wallet screens end to end against the stub server, starting each test from the seeded
 * owner account that owner() returns. Results are read from the views, straight from the server
 * through Api.getApiService(), or from the Store account fields. Money on the account is held in
 * cents: balance 307475 shows as ¥3074.75 and frozen 125000 as ¥1250.00, so the checks on
 * a.balance and a.frozen test what the screens did on the server side. Screens pass data to each
 * other through LiveDataBus keys such as userInformation and binding, which the tests read after a
 * screen has acted.
 */
package com.ts.tuishan.ui.wallet;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.ts.tuishan.R;
import com.ts.tuishan.model.CardListModel;
import com.ts.tuishan.model.FundListModel;
import com.ts.tuishan.model.RechargeListModel;
import com.ts.tuishan.model.UserInformation;
import com.ts.tuishan.model.WithdrawalModel;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.ui.card.BindBankCardActivity;
import com.ts.tuishan.ui.card.CardListActivity;
import com.ts.tuishan.ui.card.UnbindActivity;
import com.ts.tuishan.ui.fragment.fundDetails.IncomeFragment;
import com.ts.tuishan.ui.fragment.fundDetails.PayFragment;
import com.ts.tuishan.ui.fragment.withdrawal.CloseFragment;
import com.ts.tuishan.ui.fragment.withdrawal.CompleteFragment;
import com.ts.tuishan.ui.fragment.withdrawal.ToBeReviewedFragment;
import com.ts.tuishan.ui.fragment.withdrawal.ToBeTransferredFragment;
import com.ts.tuishan.ui.fragment.withdrawal.TransferFragment;
import com.ts.tuishan.ui.fragment.withdrawal.WholeFragment;
import com.ts.tuishan.ui.fundDetails.FundDetailedActivity;
import com.ts.tuishan.ui.fundDetails.FundListActivity;
import com.ts.tuishan.ui.withdrawal.WithdrawalDetailedActivity;
import com.ts.tuishan.ui.withdrawal.WithdrawalOperationActivity;
import com.ts.tuishan.ui.withdrawal.WithdrawalRecordActivity;
import com.ts.tuishan.util.LiveDataBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J33-J41: the wallet, bank cards, withdrawals, fund flow and recharges, against the server. */
public class WalletJobsTest extends WalletTestBase {

    @Test
    public void j33WalletShowsBalanceHidesItAndOpensItsRows() {
        owner();
        WalletMainActivity w = start(WalletMainActivity.class);
        // The balance reaches the screen asynchronously, so the test waits for it before any
        // click. The hide toggle is checked only once the real figure is showing, and the second
        // click must restore exactly that figure.
        await(() -> text(w, R.id.tv_money).equals("¥3074.75"));
        assertEquals("冻结金额：¥1250.00", text(w, R.id.frozen_amount));
        click(w, R.id.set_hide);
        assertEquals("****", text(w, R.id.tv_money));
        click(w, R.id.set_hide);
        assertEquals("¥3074.75", text(w, R.id.tv_money));

        // Each row is checked by the class name of the activity it starts, one click at a time, so
        // each click must start exactly one screen.
        click(w, R.id.rtl_wallet_bank);
        assertEquals(CardListActivity.class.getName(), next(w));
        click(w, R.id.rtl_wallet_capital);
        assertEquals(FundListActivity.class.getName(), next(w));
        click(w, R.id.rtl_wallet_recharge);
        assertEquals(RechargeListActivity.class.getName(), next(w));
        click(w, R.id.rtl_wallet_withdrawal);
        assertEquals(WithdrawalRecordActivity.class.getName(), next(w));
        click(w, R.id.ll_withdrawal);
        assertEquals(WithdrawalOperationActivity.class.getName(), next(w));
        // The wallet leaves the loaded user on LiveDataBus under userInformation, and the
        // withdrawal screen reads the balance from there. That is why WalletRulesTest seeds the
        // same key by hand.
        assertEquals("3074.75", LiveDataBus.getInstance().with("userInformation", UserInformation.class).getValue().getAmount());
    }

    @Test
    public void j34CardListChangesTheDefaultAndKeepsManageModeWhenAdding() {
        owner();
        CardListActivity c = start(CardListActivity.class, with(CardListActivity.class, "phone", OWNER));
        LRecyclerView rv = list(c);
        // The seeded owner has three cards, and the header reports that count against a limit of
        // five.
        await(() -> rows(rv).size() == 3);
        assertEquals("已绑定3张银行卡（最多5张）", text(c, R.id.tv_number));
        // Row 1 is made the default through the confirm dialog. The reloaded list must then put
        // that card (中国建设银行) first with is_default "1" and the former default second with "2", so
        // the order follows the default flag.
        row(rv, 1).findViewById(R.id.tv_set_up).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        awaitToast("修改成功");
        await(() -> rows(rv).size() == 3 && "中国建设银行".equals(WalletTestBase.<CardListModel.DataDTO>item(rv, 0).getBank_name()));
        assertEquals("1", WalletTestBase.<CardListModel.DataDTO>item(rv, 0).getIs_default());
        assertEquals("2", WalletTestBase.<CardListModel.DataDTO>item(rv, 1).getIs_default());

        // tv_rule switches the list into manage mode, shown by ll_submit. Opening
        // BindBankCardActivity must not drop that mode; only btn_complete ends it.
        click(c, R.id.tv_rule);
        assertEquals(View.VISIBLE, c.findViewById(R.id.ll_submit).getVisibility());
        click(c, R.id.ll_add_card);
        assertEquals(BindBankCardActivity.class.getName(), next(c));
        assertEquals(View.VISIBLE, c.findViewById(R.id.ll_submit).getVisibility());
        click(c, R.id.btn_complete);
        assertEquals(View.GONE, c.findViewById(R.id.ll_submit).getVisibility());
    }

    @Test
    public void j35BindsACardInTheCertifiedHoldersName() {
        // Marking the Store account certified makes GET users/me/cert return this name and ID,
        // which the bind screen must prefill.
        Store.Account a = owner();
        a.certified = true;
        a.certName = "张伟";
        a.certId = "110101199003071234";
        BindBankCardActivity b = start(BindBankCardActivity.class, with(BindBankCardActivity.class, "phone", OWNER));
        settle();
        assertEquals(OWNER, text(b, R.id.et_card_phone));
        type(b, R.id.et_card, "6222021234567890128");
        type(b, R.id.et_account_name, "中国工商银行北京西城支行");
        // Name and ID come prefilled from the certification (GET users/me/cert).
        await(() -> "张伟".equals(text(b, R.id.et_card_name)));
        assertEquals("110101199003071234", text(b, R.id.et_id_card));
        click(b, R.id.btn_binding);
        // The screen finishes and posts "ok" under the binding key after the server has accepted
        // the card. The server is then asked directly: the new card is the last of four, the three
        // seeded ones plus this one.
        await(b::isFinishing);
        assertEquals("ok", LiveDataBus.getInstance().with("binding", String.class).getValue());
        List<CardListModel.DataDTO> cards = Api.getApiService().bankCards().blockingFirst().getData();
        assertEquals(4, cards.size());
        CardListModel.DataDTO card = cards.get(cards.size() - 1);
        assertEquals("6222021234567890128", card.getAcct_pan());
        assertEquals("张伟", card.getAcct_name());
        assertEquals("中国工商银行", card.getBank_name());
    }

    @Test
    public void j36UnbindsTheSelectedCardWithTheSmsCode() {
        owner();
        CardListActivity c = start(CardListActivity.class, with(CardListActivity.class, "phone", OWNER));
        LRecyclerView rv = list(c);
        await(() -> rows(rv).size() == 3);
        // The server checks the code itself: an unbind that skips the screen's check is refused.
        assertEquals("验证码有误", refusal(Api.getApiService().unbind(firstCardId(), "", "000000")));
        click(c, R.id.tv_rule);
        // The select box only works in manage mode; row 2 is the 招商银行 card, which the end of the
        // test checks is gone.
        row(rv, 2).findViewById(R.id.iv_select).performClick();
        idle(50);
        click(c, R.id.tv_unbind);
        UnbindActivity u = awaitStarted(c, UnbindActivity.class);
        assertEquals(OWNER, text(u, R.id.et_phone));
        // No SMS has been requested yet, so the screen itself rejects the code with 请输入正确的验证码.
        type(u, R.id.et_password, "000000");
        click(u, R.id.btn_unbind);
        assertEquals("请输入正确的验证码", lastToast());
        click(u, R.id.set_code);
        settle();
        // The real code is taken from the stub store's last SMS to the owner's phone, sent after
        // set_code.
        type(u, R.id.et_password, store.lastSms(OWNER).code);
        click(u, R.id.btn_unbind);
        awaitToast("解绑成功");
        assertTrue(u.isFinishing());
        // The card list drops the unbound card without a manual refresh, leaving two rows.
        await(() -> rows(rv).size() == 2);
        for (Object o : rows(rv)) {
            assertTrue(!"招商银行".equals(((CardListModel.DataDTO) o).getBank_name()));
        }
    }

    @Test
    public void j37WithdrawsFromTheWalletAndTheWalletShowsTheNewBalance() {
        Store.Account a = owner();
        WalletMainActivity w = start(WalletMainActivity.class);
        await(() -> text(w, R.id.tv_money).equals("¥3074.75"));
        click(w, R.id.ll_withdrawal);
        WithdrawalOperationActivity op = awaitStarted(w, WithdrawalOperationActivity.class);
        await(() -> text(op, R.id.tv_bank).equals("中国工商银行"));
        assertEquals(View.VISIBLE, op.findViewById(R.id.tv_default).getVisibility());
        assertEquals("¥3074.75", text(op, R.id.tv_money));
        assertEquals(OWNER, text(op, R.id.et_phone));
        // Withdrawing 100 moves 10000 cents from balance to frozen: 307475 - 10000 = 297475 and
        // 125000 + 10000 = 135000. The wallet that is still open must then show ¥2974.75 and
        // ¥1350.00.
        type(op, R.id.et_money, "100");
        click(op, R.id.set_code);
        settle();
        type(op, R.id.et_code, store.lastSms(OWNER).code);
        click(op, R.id.tv_ok);
        awaitToast("提现申请成功");
        // A successful application opens the record list and finishes the form.
        assertEquals(WithdrawalRecordActivity.class.getName(), next(op));
        assertTrue(op.isFinishing());
        assertEquals(297475, a.balance);
        assertEquals(135000, a.frozen);
        await(() -> text(w, R.id.tv_money).equals("¥2974.75"));
        assertEquals("冻结金额：¥1350.00", text(w, R.id.frozen_amount));
    }

    @Test
    public void j38RecordsInSixStatusTabsPagedAndOneRecordsDetail() {
        owner();
        String card = firstCardId();
        // Eleven 10-yuan withdrawals are applied and closed at once through the API. Each close
        // looks up the newest pending record (status 1) for its id and sends it in withdrawalIds
        // with operate 2. The "~" range has an empty start and end.
        for (int i = 0; i < 11; i++) {
            assertNull(refusal(Api.getApiService().withdrawal1(map("withdrawal_money", "10", "bank_card_id", card))));
            String id = Api.getApiService().withdrawalType(1, 10, 1, "~").blockingFirst().getData().get(0).getId();
            assertNull(refusal(Api.getApiService().withdrawClose(map("withdrawalIds", new int[]{Integer.parseInt(id)},
                    "status", 1, "operate", 2, "remark", "关闭订单"))));
        }
        WithdrawalRecordActivity r = start(WithdrawalRecordActivity.class);
        ViewPager pager = r.findViewById(R.id.pager_and);
        @SuppressWarnings("unchecked")
        Class<? extends Fragment>[] tabs = new Class[]{WholeFragment.class, ToBeReviewedFragment.class, ToBeTransferredFragment.class,
                TransferFragment.class, CompleteFragment.class, CloseFragment.class};
        // Statuses are listed in pager order; null stands for the Whole tab, which accepts every
        // status. The five status tabs add up to the whole list: 2+1+2+12+14 = 31, and the closed
        // tab's 14 is the 11 new records plus 3 seeded ones. That is more than three pages of 10,
        // so every page must load.
        String[] status = {null, "1", "10", "20", "30", "2"};
        int[] count = {31, 2, 1, 2, 12, 14};
        for (int t = 0; t < 6; t++) {
            pager.setCurrentItem(t);
            int tab = t;
            // A tab's list may not exist until the pager has shown that tab, so the test waits for
            // it before reading.
            await(() -> list(r, tabs[tab]) != null);
            List<WithdrawalModel.DataDTO> rows = all(list(r, tabs[t]));
            assertEquals(tabs[t].getSimpleName(), count[t], rows.size());
            for (WithdrawalModel.DataDTO d : rows) {
                assertTrue(status[t] == null || status[t].equals(d.getStatus()));
            }
        }
        // Tab 4 is CompleteFragment. Its first row opens the detail screen, which must show that
        // record's number, the 已完成 label and its finish time.
        pager.setCurrentItem(4);
        LRecyclerView complete = list(r, CompleteFragment.class);
        WithdrawalModel.DataDTO first = item(complete, 0);
        row(complete, 0).performClick();
        WithdrawalDetailedActivity d = awaitStarted(r, WithdrawalDetailedActivity.class);
        assertEquals(first.getWithdrawal_no(), text(d, R.id.tv1));
        assertEquals("已完成", text(d, R.id.tv2));
        assertEquals(first.getFinish_at(), text(d, R.id.tv9));
    }

    @Test
    public void j39ClosesAPendingWithdrawalAndGetsTheMoneyBack() {
        Store.Account a = owner();
        WithdrawalRecordActivity r = start(WithdrawalRecordActivity.class);
        LRecyclerView whole = list(r, WholeFragment.class);
        // Only the first page of 10 is loaded here. Its first row is a pending record (status 1),
        // and pending records offer the close action on tv9.
        await(() -> rows(whole).size() == 10);
        WithdrawalModel.DataDTO pending = item(whole, 0);
        assertEquals("1", pending.getStatus());
        row(whole, 0).findViewById(R.id.tv9).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        // After the confirm the list reloads; the same record is still first and now has status 2,
        // closed.
        await(() -> rows(whole).size() == 10 && "2".equals(WalletTestBase.<WithdrawalModel.DataDTO>item(whole, 0).getStatus()));
        assertEquals(pending.getId(), WalletTestBase.<WithdrawalModel.DataDTO>item(whole, 0).getId());
        // The closed 100.00 leaves frozen and returns to balance: 307475 + 10000 and 125000 -
        // 10000. The newest bill on the server is the matching 提现退回 refund.
        assertEquals(307475 + 10000, a.balance);
        assertEquals(125000 - 10000, a.frozen);
        assertEquals("提现退回", Api.getApiService().bills(1, 10, "", "").blockingFirst().getData().get(0).getType_txt());
    }

    @Test
    public void j40FundFlowTabsPageAndOneEntrysDetail() {
        owner();
        FundListActivity f = start(FundListActivity.class);
        ViewPager pager = f.findViewById(R.id.pager_and);
        // The fund-flow tabs split the 49 seeded bills into 29 income (type 1) and 20 spending.
        // The income tab can be read without switching because a ViewPager keeps the neighbouring
        // page; the third tab has to be selected first.
        List<FundListModel.DataDTO> all = all(list(f, com.ts.tuishan.ui.fragment.fundDetails.WholeFragment.class));
        assertEquals(49, all.size());
        List<FundListModel.DataDTO> income = all(list(f, IncomeFragment.class));
        assertEquals(29, income.size());
        for (FundListModel.DataDTO d : income) {
            assertEquals("1", d.getType());
        }
        pager.setCurrentItem(2);
        await(() -> list(f, PayFragment.class) != null);
        List<FundListModel.DataDTO> pay = all(list(f, PayFragment.class));
        assertEquals(20, pay.size());
        // Spending rows carry a minus sign in change_amount.
        assertTrue(pay.get(0).getChange_amount().startsWith("-"));

        pager.setCurrentItem(0);
        LRecyclerView whole = list(f, com.ts.tuishan.ui.fragment.fundDetails.WholeFragment.class);
        FundListModel.DataDTO first = item(whole, 0);
        // The detail screen must show the bill number and business number of the tapped row.
        row(whole, 0).performClick();
        FundDetailedActivity d = awaitStarted(f, FundDetailedActivity.class);
        assertEquals(first.getBill_no(), text(d, R.id.tv1));
        assertEquals(first.getBusiness_no(), text(d, R.id.tv5));
    }

    @Test
    public void j41RechargeRecordsArePaged() {
        owner();
        RechargeListActivity r = start(RechargeListActivity.class);
        List<RechargeListModel.DataDTO> rows = all(list(r));
        // All twelve seeded records arrive through the paged list. The first row shows its amount
        // with a plus sign and two decimals, and pay_type comes through as plain text.
        assertEquals(12, rows.size());
        assertEquals("+200.00", ((android.widget.TextView) row(list(r), 0).findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("支付宝", rows.get(0).getPay_type());
    }
}
