/*
 * Finds the card text, the password text and the copy control of a JDTicketAdapter row by id and
 * stores them in the row's holder. All three are cleared on unbind.
 */
package com.pingan.mifi.mifi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pingan.mifi.R;

public class JDTicketAdapter$ViewHolder$$ViewBinder<T extends JDTicketAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup fails with the quoted field name if the row layout has no such id, and
        // castView converts the found view to the field's type.
        view = (View) finder.findRequiredView(source, R.id.tv_ticket_card, "field \'ticketCard\'");
        target.ticketCard = finder.castView(view, R.id.tv_ticket_card, "field \'ticketCard\'");
        view = (View) finder.findRequiredView(source, R.id.tv_ticket_pwd, "field \'ticketPwd\'");
        target.ticketPwd = finder.castView(view, R.id.tv_ticket_pwd, "field \'ticketPwd\'");
        view = (View) finder.findRequiredView(source, R.id.tv_copy_pwd, "field \'copyPwd\'");
        target.copyPwd = finder.castView(view, R.id.tv_copy_pwd, "field \'copyPwd\'");
    }

    @Override
    public void unbind(T target) {
        // Setting the three fields to null releases the holder's references to the row's views.
        target.ticketCard = null;
        target.ticketPwd = null;
        target.copyPwd = null;
    }
}
