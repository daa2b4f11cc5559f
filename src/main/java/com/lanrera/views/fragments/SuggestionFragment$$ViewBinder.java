/*
 * Binds the six views of the suggestion layout into SuggestionFragment's fields. Each view is
 * fetched by id with findRequiredView, which throws and names the quoted field when the layout
 * lacks that id. The view is then cast to the field's declared type. unbind sets the same six
 * fields back to null.
 */
package com.lanrera.views.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.cyrivex.R;

public class SuggestionFragment$$ViewBinder<T extends com.lanrera.views.fragments.SuggestionFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The button gets no listener here; SuggestionFragment attaches its own in
        // setInitIdsEvent.
        view = (View)finder.findRequiredView(source, R.id.btnSuggestAPoint, "field 'btnSuggestAPoint'");
        target.btnSuggestAPoint = (Button)finder.castView(view, R.id.btnSuggestAPoint, "field 'btnSuggestAPoint'");
        view = (View)finder.findRequiredView(source, R.id.txtChooseYourCity, "field 'txtChooseYourCity'");
        target.txtChooseYourCity = (TextView)finder.castView(view, R.id.txtChooseYourCity, "field 'txtChooseYourCity'");
        view = (View)finder.findRequiredView(source, R.id.txtSuggestYourPoint, "field 'txtSuggestYourPoint'");
        target.txtSuggestYourPoint = (TextView)finder.castView(view, R.id.txtSuggestYourPoint, "field 'txtSuggestYourPoint'");
        view = (View)finder.findRequiredView(source, R.id.edtSuggestPoint, "field 'edtSuggestPoint'");
        target.edtSuggestPoint = (EditText)finder.castView(view, R.id.edtSuggestPoint, "field 'edtSuggestPoint'");
        view = (View)finder.findRequiredView(source, R.id.spinnerCity, "field 'spinnerCity'");
        target.spinnerCity = (Spinner)finder.castView(view, R.id.spinnerCity, "field 'spinnerCity'");
        // The cast succeeds only if the layout declares this library's CircularProgressView class
        // for that id.
        view = (View)finder.findRequiredView(source, R.id.circularProgressView, "field 'circularProgressView'");
        target.circularProgressView = (CircularProgressView)finder.castView(view, R.id.circularProgressView, "field 'circularProgressView'");
    }

    @Override
    public void unbind(T target) {
        // Drops the fragment's references to every view bound above.
        target.btnSuggestAPoint = null;
        target.txtChooseYourCity = null;
        target.txtSuggestYourPoint = null;
        target.edtSuggestPoint = null;
        target.spinnerCity = null;
        target.circularProgressView = null;
    }
}
