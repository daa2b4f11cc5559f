/*
 * Hosts the registration and login screens in one fragment container and moves between them when
 * events arrive on the shared Otto bus. onCreate picks the first screen from the LOGIN intent
 * extra or the stored user status. After that, nextStep and userTypeSelected swap fragments in
 * response to events posted while the activity is resumed. Fragments reach the injected
 * RestService, the chosen user type and the progress bar through the public methods.
 */
package com.lanrera.views.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvovex.ytt.common.constants.UserStatus;
import com.lanrera.YTTAppApplication;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;
import com.lanrera.models.IdentityManager;
import com.lanrera.services.networkservice.restservice.RestService;
import com.lanrera.utils.StringUtils;
import com.lanrera.utils.Utils;
import com.lanrera.views.fragments.ForgotPasswordFragment;
import com.lanrera.views.fragments.PickPoints;
import com.lanrera.views.fragments.Registration.LoginFragment;
import com.lanrera.views.fragments.Registration.Step1;
import com.lanrera.views.fragments.Registration.Step1_OTP;
import com.lanrera.views.fragments.Registration.Step2;
import com.lanrera.views.fragments.Registration.Step3;
import com.lanrera.views.fragments.Registration.Step3Questionnaire;
import com.lanrera.views.fragments.Registration.Step4;
import com.lanrera.views.fragments.Registration.Step5;
import com.squareup.otto.Subscribe;
import com.cyrivex.R;

import javax.inject.Inject;

public class RegistrationActivity extends BaseActivity{
	
	@Bind(R.id.progressBar)
	ProgressBar progressBar;
    
    @Bind(R.id.toolbar) 
	Toolbar toolbar;
    
    /**
     * Filled by the Dagger injection in onCreate and null before that call.
     */
    @Inject RestService mRestService;
    
    /**
     * Set from a GetQuestionnaire event and read back through getUserType; null until such an
     * event arrives.
     */
    public String userType;
    
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration);
		// Binding must follow setContentView, because the views are looked up in the layout just
		// set.
		ButterKnife.bind(this);
		YTTAppApplication.component(this).inject(this);
		
    	// The title is set before the toolbar becomes the action bar; later screens change the
    	// title through getSupportActionBar, which depends on this call.
    	toolbar.setTitle("Registration");

	    setSupportActionBar(toolbar);
		
    	if(getIntent().hasExtra("LOGIN")) {
	    	addFragment(R.id.home_container, new LoginFragment(), "Login");
		} else if(StringUtils.isNotBlank(IdentityManager.getUserStatus(this))) {
			UserStatus status = UserStatus.getUserStatusByName(IdentityManager.getUserStatus(this));
			if(status.equals(UserStatus.OTP_NOT_VERIFIED)) {
				addFragment(R.id.home_container, new Step1_OTP(), "StepOneOTP");
			} else if(status.equals(UserStatus.PROFILE_INCOMPLETE)) {
				addFragment(R.id.home_container, new Step2(),Step2.class.getName());
			}
		} else {
			addFragment(R.id.home_container, new Step1(),Step1.class.getName());
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Subscribing only between onResume and onPause means events posted while the activity is
		// paused are not delivered to it.
		BusProvider.getInstance().register(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		BusProvider.getInstance().unregister(this);
	}
	


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code reaches the default branch and is handed to the superclass.
        switch (requestCode) {
            default:
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    
    @Subscribe
    public void userTypeSelected(AppStateEvents.GetQuestionnaire userQuestionnaireTypeSelected) {
    	// The type is stored before the swap, so getUserType already returns it once the
    	// questionnaire fragment is in place.
    	userType = userQuestionnaireTypeSelected.getUserType();
    	replaceFragment(R.id.home_container, new Step3Questionnaire(), Step3Questionnaire.class.getName(), "Questionnaire");
    }
    
    @Subscribe
    public void nextStep(AppStateEvents.REGISTRATION registration) {
    	
    	// STEP1 to STEP3 go through replaceAndDontAddToStack with the class name as tag, while
    	// later screens use replaceFragment with an extra name; DASHBOARD opens DashboardActivity
    	// and finishes this activity, and any other value does nothing.
    	switch (registration) {
		case STEP1:
			 replaceAndDontAddToStack(R.id.home_container, new Step1(),Step1.class.getName());
			break;
			
		case STEP1_OTP:
			replaceAndDontAddToStack(R.id.home_container, new Step1_OTP(),Step1_OTP.class.getName());
			break;
	
		case STEP2:
			replaceAndDontAddToStack(R.id.home_container, new Step2(),Step2.class.getName());
			break;
			
		case STEP3:
			replaceAndDontAddToStack(R.id.home_container, new Step3(),Step3.class.getName());
			break;	
			
		case STEP4:
	    	replaceFragment(R.id.home_container, new Step4(), Step4.class.getName(), "StepFour");
			break;
			
		case STEP5:
	    	replaceFragment(R.id.home_container, new Step5(), Step5.class.getName(), "StepFive");
			break;
			
		case PICK_POINTS:
            setSupportActionBar(toolbar);
	    	replaceFragment(R.id.home_container, new PickPoints(), PickPoints.class.getName(),  "PickPoints");
			break;	
		
		case LOGIN:
            getSupportActionBar().setTitle("Login");
			replaceFragment(R.id.home_container, new LoginFragment() ,LoginFragment.class.getName(), "LoginFragment");
			break;
			
		case DASHBOARD:
			Utils.launchActivity(this, DashboardActivity.class);
			finish();
			break;
			
		case FORGOT_PASS:
            getSupportActionBar().setTitle("Forgot Password");

			replaceFragment(R.id.home_container, new ForgotPasswordFragment(), ForgotPasswordFragment.class.getName(), "ForgotPasswordFragment");
			break;	
			
		default:
			break;
		}
    	
    }
    
    public RestService getmRestService() {
    	return mRestService;
    }
    
    public String getUserType() {
    	return userType;
    }
    
    
    
    public void showProgressBar() {
    	progressBar.setVisibility(View.VISIBLE);
    }
    
    public void hideProgressBar() {
    	progressBar.setVisibility(View.GONE);
    }
    
    @Override
    public void onBackPressed() {
    	
    	// With exactly one back-stack entry the activity finishes instead of popping that entry;
    	// with zero or more than one entry the default back handling runs.
    	if(getSupportFragmentManager().getBackStackEntryCount() == 1)
    		finish();
    	else

			super.onBackPressed();
    }
    

}
