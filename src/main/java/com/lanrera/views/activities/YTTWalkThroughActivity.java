package com.lanrera.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanrera.models.adapters.WalkThroughAdapter;
import com.cyrivex.R;

/**
 * First-run walkthrough: pages of the walkthrough texts the splash call cached, then sign-up or
 * sign-in, both in RegistrationActivity (sign-in with the "LOGIN" extra).
 */
public class YTTWalkThroughActivity extends BaseActivity implements View.OnClickListener {

    /**
     * One image per page; each page takes the heading and subheading at the same position.
     */
    private static final int[] WALKTHROUGH_IMAGES = {R.drawable.walkthrough_one, R.drawable.walkthrough_two,
            R.drawable.walkthrough_three};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk_through);
        ViewPager pager = (ViewPager) findViewById(R.id.walkthrough_pager);
        pager.setAdapter(new WalkThroughAdapter(getSupportFragmentManager(), WALKTHROUGH_IMAGES, this));
        findViewById(R.id.walkthrough_sign_up).setOnClickListener(this);
        findViewById(R.id.walkthrough_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this, RegistrationActivity.class);
        if (view.getId() == R.id.walkthrough_login) {
            intent.putExtra("LOGIN", true);
        }
        startActivity(intent);
        finish();
    }
}
