package com.lanrera.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.lanrera.services.networkservice.smsservice.HttpService;
import com.lanrera.utils.ZYKConstants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered by OtpVerificationFragment for SMS_RECEIVED while it waits for the OTP. It reads the
 * digits that follow the OTP delimiter word (for example "Your OTP is 4821") and hands them to
 * HttpService, which verifies them.
 */
public class SmsReceiver extends BroadcastReceiver {

    private static final Pattern OTP_PATTERN =
            Pattern.compile("\\b" + ZYKConstants.OTP_DELIMITER + "\\b\\W*(\\d+)");

    @Override
    public void onReceive(Context context, Intent intent) {
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null) {
            return;
        }
        // A long SMS arrives in parts; they are joined before the OTP is looked for.
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            if (message != null) {
                body.append(message.getMessageBody());
            }
        }
        Matcher matcher = OTP_PATTERN.matcher(body);
        if (matcher.find()) {
            Intent otpIntent = new Intent(context, HttpService.class);
            otpIntent.putExtra("otp", matcher.group(1));
            context.startService(otpIntent);
        }
    }
}
