/*
 * Checks three field validators on real EditText views. On bad input, validate() returns false and
 * sets the field's error to the validator's message. On good input, it returns true, and the phone
 * check also clears the error. The application is placed in AppContext.context before any
 * validator is built.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The field checks the login, bind-phone and real-name forms run before they send anything.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FormValidatorsTest {

    @Test
    public void fieldChecksRejectBadInputWithTheirMessageAndAcceptGoodInput() {
        Application app = RuntimeEnvironment.getApplication();
        // Set before the validators are constructed, so every check below runs with the test
        // application in place.
        AppContext.context = app;

        EditText phone = new EditText(app);
        PhoneNumberValidator phoneCheck = new PhoneNumberValidator(phone);
        // Ten digits, one short of the eleven-digit number accepted below.
        phone.setText("1234567890");
        assertFalse(phoneCheck.validate());
        assertEquals("请输入正确的手机号码", phone.getError().toString());
        phone.setText("13812345678");
        assertTrue(phoneCheck.validate());
        assertNull(phone.getError());

        EditText idCard = new EditText(app);
        IdCardValidator idCheck = new IdCardValidator(idCard);
        // Same digits as the accepted case below, but the check character is a lower-case x. Only
        // the upper-case X passes.
        idCard.setText("11010519491231002x");
        assertFalse(idCheck.validate());
        assertEquals("请输入正确的身份证号码", idCard.getError().toString());
        idCard.setText("11010519491231002X");
        assertTrue(idCheck.validate());

        EditText name = new EditText(app);
        EmptyValidator emptyCheck = new EmptyValidator(name);
        // A field that was never given text fails the empty check.
        assertFalse(emptyCheck.validate());
        assertEquals("此项不能为空", name.getError().toString());
        name.setText("张三");
        assertTrue(emptyCheck.validate());
    }
}
