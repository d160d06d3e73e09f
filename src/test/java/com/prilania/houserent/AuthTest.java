/*
 * Robolectric tests that drive the real-name screen into the bind-card screen for a logged-in
 * account. They check the local validation toasts and the certification and card fields in the
 * account record that API returns. They also check that an ID number the server refuses keeps the
 * screen open and stores nothing.
 */
package com.prilania.houserent;

import android.widget.TextView;

import com.prilania.house_rent.R;
import com.prilania.houserent.modules.authentication.BindCardActivity;
import com.prilania.houserent.modules.authentication.RealNameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.prilania.houserent.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Real name (encrypted with the working key) and bind card.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {
    /**
     * Used both as the typed input and as the certNumber expected in the account record.
     */
    private static final String ID_NUMBER = "110101199003071234";

    @Before
    public void setUp() throws Exception {
        reset();
        // Every test acts as this account, and the assertions read its record through API.user
        // with the same number.
        login("13900139000");
    }

    @After
    public void tearDown() {
        finish();
    }

    @Test
    public void realNameIsCheckedStoredAndLeadsToBindCard() {
        RealNameActivity realName = launch(RealNameActivity.class);
        click(realName, R.id.btn_next);
        assertEquals("请输入姓名", toast());
        type(realName, R.id.et_input_name, "李四");
        click(realName, R.id.btn_next);
        // With a name but no ID number a different toast appears, so the fields are checked one at
        // a time, name first.
        assertEquals("省份证号码", toast());

        type(realName, R.id.et_input_idcard_nm, ID_NUMBER);
        click(realName, R.id.btn_next);
        // The screen finishes once the request succeeds, so waiting on isFinishing lets the reply
        // arrive before the stored fields are read.
        idleUntil("bind card screen", () -> realName.isFinishing());
        assertEquals(ID_NUMBER, API.user("13900139000").get("certNumber").getAsString());
        assertEquals("李四", API.user("13900139000").get("certRealName").getAsString());
        BindCardActivity bindCard = next(realName, BindCardActivity.class);
        // The name typed on the first screen is shown on the bind-card screen.
        assertEquals("李四", ((TextView) bindCard.findViewById(R.id.tv_name)).getText().toString());

        click(bindCard, R.id.btn_next);
        assertEquals("请输入银行卡", toast());
        type(bindCard, R.id.et_input_cardnm, "6222020200112233445");
        click(bindCard, R.id.btn_next);
        idleUntil("card bound", () -> bindCard.isFinishing());
        assertEquals("绑卡成功", toast());
        assertEquals("6222020200112233445", API.user("13900139000").get("cardNum").getAsString());
    }

    @Test
    public void aWrongIdNumberIsRefusedByTheServer() {
        RealNameActivity realName = launch(RealNameActivity.class);
        type(realName, R.id.et_input_name, "李四");
        type(realName, R.id.et_input_idcard_nm, "12345");
        click(realName, R.id.btn_next);
        // Waits until the request has been recorded rather than for a toast, then idles 500 ms
        // more so a late success would have had time to finish the activity.
        idleUntil("refusal", () -> API.requests().contains("POST me/idCertification"));
        idleFor(500);
        assertFalse(realName.isFinishing());
        assertFalse(API.user("13900139000").has("certNumber"));
        // toast may be null here, so the only thing ruled out is the success text.
        assertTrue(toast() == null || !toast().equals("实名认证成功"));
    }
}
