/*
 * Runs the wallet screens against the server from AppRunner.backend, using users that
 * BindBankCardActivityTest.freshUser has created with an e-account on CCB_CARD. One test recharges
 * 50.5 and withdraws 20, checking the balance after each step and the all, income and outgoing
 * record tabs. The other test checks the amount checks the screens make locally and a wrong
 * recharge code. openWallet builds a new EWalletActivity each time and waits for an exact balance,
 * so each call also asserts that balance.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import static com.rennevel.cnvolunteer.AppRunner.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.rennevel.cnvolunteer.AppRunner;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.more.fragment.EWalletListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The wallet: balance, records, recharge and withdrawal, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EWalletActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        // Fetched before each test, because freshUser needs the server to create the user.
        server = AppRunner.backend();
    }

    @Test
    public void rechargeADecimalAmountThenWithdraw() {
        String mobile = BindBankCardActivityTest.freshUser(server, true);
        // A new account starts at 0.00, and the not-opened layout stays hidden because the
        // e-account exists.
        EWalletActivity wallet = openWallet("0.00");
        assertEquals(View.GONE, wallet.noopenedLayout.getVisibility());

        AppRunner.click(wallet.rechargeBtn);
        RechargeActivity recharge = next(wallet, RechargeActivity.class);
        // The recharge source is the bound card, shown as the bank name and the last four digits
        // of CCB_CARD.
        assertEquals("中国建设银行(****5557)", recharge.typeTv.getText().toString());
        recharge.moneyEt.setText("50.5");
        AppRunner.click(recharge.findViewById(R.id.next_btn));
        RechargeCodeActivity rechargeCode = next(recharge, RechargeCodeActivity.class);
        rechargeCode.codeEt.setText(AppRunner.smsCode(mobile));
        AppRunner.click(rechargeCode.findViewById(R.id.sure_btn));
        // the code was sent for the amount the recharge asks for, so the stand-in takes it
        RechargeResultActivity recharged = next(rechargeCode, RechargeResultActivity.class);
        // Decimal input comes back with two places: 50.5 is shown as ￥ 50.50.
        assertEquals("￥ 50.50", recharged.priceTv.getText().toString());

        // 0.00 plus 50.50; the rebuilt wallet fetches the balance again.
        wallet = openWallet("50.50");
        AppRunner.click(wallet.withdrawalBtn);
        WithdrawalActivity withdrawal = next(wallet, WithdrawalActivity.class);
        assertEquals("可提现余额 ￥50.50", withdrawal.balanceTv.getText().toString());
        withdrawal.moneyEt.setText("20");
        // The code is requested only after the amount passes the local checks.
        AppRunner.click(withdrawal.codeBtn);
        AppRunner.waitUntil(() -> "发送验证码成功".equals(AppRunner.lastToast()));
        withdrawal.codeEt.setText(AppRunner.smsCode(mobile));
        AppRunner.click(withdrawal.findViewById(R.id.sure_btn));
        WithdrawalResultActivity withdrawn = next(withdrawal, WithdrawalResultActivity.class);
        assertEquals("￥ 20.00", withdrawn.priceTv.getText().toString());

        // 50.50 minus 20.00 leaves 30.50.
        wallet = openWallet("30.50");
        EWalletListFragment all = (EWalletListFragment) wallet.list_fragment.get(0);
        // The first tab lists both records, with the withdrawal before the recharge.
        AppRunner.waitUntil(() -> all.mData.size() == 2);
        assertEquals("提现", all.mData.get(0).getTxnName());
        assertEquals("充值", all.mData.get(1).getTxnName());
        // 收入 lists money in, 支出 money out
        for (int tab = 1; tab <= 2; tab++) {
            // Selecting a tab loads its own fragment; list_fragment indices match the tab
            // positions.
            wallet.tabLayout.getTabAt(tab).select();
            EWalletListFragment list = (EWalletListFragment) wallet.list_fragment.get(tab);
            AppRunner.waitUntil(() -> list.mData.size() == 1);
            assertEquals(tab == 1 ? "充值" : "提现", list.mData.get(0).getTxnName());
        }
    }

    @Test
    public void amountsAndCodesThatTheScreensCheckAreRefused() {
        String mobile = BindBankCardActivityTest.freshUser(server, true);
        // Nothing is entered, so next_btn fails on the empty amount.
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        AppRunner.click(recharge.findViewById(R.id.next_btn));
        assertEquals("充值金额不能为空", AppRunner.lastToast());

        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class,
                new android.content.Intent().putExtra("balance", "0.00")).setup().get();
        AppRunner.click(withdrawal.codeBtn);
        assertEquals("提现金额不能为空", AppRunner.lastToast());
        withdrawal.moneyEt.setText("0");
        AppRunner.click(withdrawal.codeBtn);
        assertEquals("请输入正确的提现金额", AppRunner.lastToast());
        withdrawal.moneyEt.setText("1");
        AppRunner.click(withdrawal.codeBtn);
        assertEquals("提现金额不能大于可提现余额", AppRunner.lastToast());

        // a code typed wrong is refused by the stand-in and the screen stays for another try
        recharge.moneyEt.setText("100");
        AppRunner.click(recharge.findViewById(R.id.next_btn));
        RechargeCodeActivity rechargeCode = next(recharge, RechargeCodeActivity.class);
        // Picks a code that cannot equal the issued one: 000000, or 111111 when the issued code
        // happens to be 000000.
        rechargeCode.codeEt.setText("000000".equals(AppRunner.smsCode(mobile)) ? "111111" : "000000");
        AppRunner.click(rechargeCode.findViewById(R.id.sure_btn));
        AppRunner.waitUntil(() -> "验证码错误".equals(AppRunner.lastToast()));
        // The screen stays open for another try.
        assertFalse(rechargeCode.isFinishing());
    }

    private EWalletActivity openWallet(String balance) {
        EWalletActivity wallet = Robolectric.buildActivity(EWalletActivity.class).setup().get();
        // The balance is shown only after look_layout is clicked, so the test waits until the text
        // equals the expected value.
        AppRunner.click(wallet.findViewById(R.id.look_layout));
        AppRunner.waitUntil(() -> balance.equals(wallet.amountTv.getText().toString()));
        return wallet;
    }
}
