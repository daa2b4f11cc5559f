/*
 * Shows three kinds of modal prompt: a plain message box, a yes/no confirmation that reports the
 * choice to an OnDialogUserVerify, and a one-field dialog that collects either an email or an OTP
 * and sends it to the RestService held by YTTAppApplication. In the verification flow the submit
 * button checks the input locally, shows the caller's progress view and makes the REST call. On
 * success it hands the result to a SocialResponseListener and closes the dialog; on failure it
 * only hides the progress view, leaving the dialog open for another try.
 */
package com.lanrera.customviews;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velvovex.ytt.common.dto.EmailIdDTO;
import com.velvovex.ytt.common.dto.OTPVerificationDTO;
import com.velvovex.ytt.common.dto.ResponseStatusCodes;
import com.velvovex.ytt.common.dto.SocialInfoResponseDTO;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.lanrera.YTTAppApplication;
import com.lanrera.models.listener.OnDialogUserVerify;
import com.lanrera.models.listener.SocialResponseListener;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.StringUtils;
import com.lanrera.utils.YTTDebug;
import com.cyrivex.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CustomDialog {
    /**
     * Created lazily by getInstance; CustomDialog keeps no other fields, so this one instance only
     * serves to call showVerification and its helpers.
     */
    public static CustomDialog dialog;

    /**
     * synchronized so two threads calling at once cannot both see null and build two instances.
     */
    public static synchronized CustomDialog getInstance() {
        if (dialog == null) {
            dialog = new CustomDialog();
        }
        return dialog;
    }


    /**
     * Does nothing when ctx is null; otherwise it shows the message with an OK button, whose empty
     * listener is enough because AlertDialog closes itself after any button click.
     */
    public static void notify(final Activity ctx, String message) {
        if(ctx != null){
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            builder.setMessage(message);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();
        }
    }
    
    /**
     * No calls onCancelClick and then dismisses; Yes calls onConfirmClick and relies on
     * AlertDialog closing itself after the click. The listener is only used on a click, so a null
     * listener fails at that point, not here.
     */
    public static void userVerifyEvent(final Activity ctx, String message, final OnDialogUserVerify onDialogUserVerify) {
        if(ctx != null){
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            builder.setMessage(message);
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                	onDialogUserVerify.onCancelClick();
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                	onDialogUserVerify.onConfirmClick();
                }
            });
            builder.show();
        }
    }


    /**
     * isEmailVerification wins when both flags are true; when both are false the label and input
     * type keep their layout defaults and the submit button does nothing.
     */
    public void showVerification(final Activity activity, final boolean isEmailVerification , final boolean isOtpVerification,
                                 final CircularProgressView circularProgressView, final SocialResponseListener responseListener) {
        if (activity != null) {
            final Dialog dialog = new Dialog(activity) {
                @Override
                public boolean dispatchTouchEvent(MotionEvent ev) {
                    // Refuses ACTION_OUTSIDE events; every other event goes through normal
                    // dispatch and is reported as handled, whatever that dispatch returns.
                    if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        return false;
                    }
                    super.dispatchTouchEvent(ev);
                    return true;
                }

                // Empty body so the back key does not close the dialog, while setCancelable(true)
                // below still leaves other cancel paths open.
                @Override
                public void onBackPressed() {
                }
            };
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Dim amount runs from 0 (no dimming) to 1 (fully dark); 0.8 darkens the screen behind
            // the dialog strongly.
            lp.dimAmount = 0.8f;
            dialog.getWindow().setAttributes(lp);
            // Must come before setContentView, because Android rejects window features requested
            // after content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_email_verification);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A failure to show is only logged; the content view is already set, so the lookups
            // below still find their views.
            try {
                dialog.show();
            } catch (final Exception e) {
                e.printStackTrace();
            }

            final Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
            btnSubmit.setTypeface(AppTypeFaceUtils.getRobotoMedium(activity));

            TextView txtEmailVerification = (TextView) dialog.findViewById(R.id.txtEmailVerification);
            txtEmailVerification.setTypeface(AppTypeFaceUtils.getRobotoMedium(activity));

            TextView txtEnterEmail = (TextView) dialog.findViewById(R.id.txtEnterEmail);
            if (isEmailVerification) {
                txtEnterEmail.setText("Enter Email");
            } else if (isOtpVerification) {
                txtEnterEmail.setText("Enter OTP sent to you on email");
            }
            txtEnterEmail.setTypeface(AppTypeFaceUtils.getRobotoMedium(activity));

            final EditText edtInput = (EditText) dialog.findViewById(R.id.edtInput);
            edtInput.setTypeface(AppTypeFaceUtils.getRobotoMedium(activity));

            if (isEmailVerification) {
                edtInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            } else if (isOtpVerification) {
                edtInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEmailVerification) {
                        if (StringUtils.isNotBlank(edtInput.getText()) && isEmailValid(edtInput.getText())) {
                            onVerifyCorporateEmailId(activity, dialog, edtInput.getText().toString(), circularProgressView, responseListener);
                        } else {
                            Toast.makeText(activity, "Please check your email.", Toast.LENGTH_LONG).show();
                        }
                    } else if (isOtpVerification) {
                        if (StringUtils.isNotBlank(edtInput.getText())) {
                            onVerifyCorporateEmail(activity, dialog, edtInput.getText().toString(), circularProgressView, responseListener);
                        } else {
                            Toast.makeText(activity, "Please enter otp.", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows the progress view, then sends the email wrapped in an EmailIdDTO; the cast needs the
     * activity's Application to be YTTAppApplication, or it throws ClassCastException. Success
     * toasts the server's user message, notifies the listener and dismisses; failure only hides
     * the progress view.
     */
    public void onVerifyCorporateEmailId(final Activity activity, final Dialog dialog, String emailId,
                                         final CircularProgressView circularProgressView, final SocialResponseListener socialResponseListener) {
        circularProgressView.setVisibility(View.VISIBLE);
        EmailIdDTO emailIdDTO = new EmailIdDTO();
        emailIdDTO.setValue(emailId);
        ((YTTAppApplication) activity.getApplicationContext()).getRestService().verifyCorporateEmailId(emailIdDTO,
                new Callback<ResponseStatusCodes>() {
                    @Override
                    public void success(ResponseStatusCodes responseStatusCodes, Response response) {
                        Toast.makeText(activity, responseStatusCodes.getUserMessage(), Toast.LENGTH_LONG).show();
                        circularProgressView.setVisibility(View.GONE);
                        // The email step has no payload to pass on, so the listener must accept
                        // null.
                        socialResponseListener.onSuccess(null);
                        YTTDebug.isDebugAble("ON CLICK onVerifyCorporateEmailId " + responseStatusCodes.getDeveloperMessage());
                        dialog.dismiss();
                    }
                    @Override
                    public void failure(RetrofitError error) {
                        circularProgressView.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Sends the OTP in an OTPVerificationDTO through the same RestService; unlike the email step,
     * a successful call alone is not enough, because the returned status decides the outcome.
     */
    public void onVerifyCorporateEmail(final Activity activity, final Dialog dialog, String otp,
                                       final CircularProgressView circularProgressView, final SocialResponseListener responseListener) {
        circularProgressView.setVisibility(View.VISIBLE);
        OTPVerificationDTO otpVerificationDTO = new OTPVerificationDTO();
        otpVerificationDTO.setOtp(otp);
        ((YTTAppApplication) activity.getApplicationContext()).getRestService().verifyCorporateEmail(otpVerificationDTO,
                new Callback<SocialInfoResponseDTO>() {

                    @Override
                    public void success(SocialInfoResponseDTO socialInfoResponseDTO, Response response) {
                        circularProgressView.setVisibility(View.GONE);
                        // Only OTP_VERIFICATION_SUCCEED passes the response on and closes the
                        // dialog; OTP_VERIFICATION_FAILED shows the server's message and keeps the
                        // dialog open, and any other status does nothing beyond hiding the
                        // progress view.
                        if (socialInfoResponseDTO.getResponseStatusCodes() == ResponseStatusCodes.OTP_VERIFICATION_SUCCEED) {
                            responseListener.onSuccess(socialInfoResponseDTO);
                            YTTDebug.isDebugAble("ON CLICK onVerifyCorporateEmailOTP " + socialInfoResponseDTO.getResponseStatusCodes().getDeveloperMessage());
                            dialog.dismiss();
                        } else if (socialInfoResponseDTO.getResponseStatusCodes() == ResponseStatusCodes.OTP_VERIFICATION_FAILED) {
                            Toast.makeText(activity, socialInfoResponseDTO.getResponseStatusCodes().getUserMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        circularProgressView.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * Requires a full match against Android's Patterns.EMAIL_ADDRESS, so extra characters before
     * or after a valid address make it fail.
     */
    boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
