/*
 * Binds BalanceActivity's six text views by id and wires the withdraw button to target.withdraw();
 * unbind clears the six fields. Each findRequiredView fails if its id is missing, so the layout
 * must contain all seven views.
 */
package com.quatavik.phone.android.ui.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quatavik.phone.android.R;

public class BalanceActivity$$ViewBinder<T extends BalanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_history_hint, "field 'mHistoryHint'");
    target.mHistoryHint = finder.castView(view, R.id.tv_history_hint, "field 'mHistoryHint'");
    view = finder.findRequiredView(source, R.id.balance_tv, "field 'balanceTv'");
    target.balanceTv = finder.castView(view, R.id.balance_tv, "field 'balanceTv'");
    view = finder.findRequiredView(source, R.id.icon_balance_tv, "field 'balanceIcon'");
    target.balanceIcon = finder.castView(view, R.id.icon_balance_tv, "field 'balanceIcon'");
    view = finder.findRequiredView(source, R.id.history_tv, "field 'historyTv'");
    target.historyTv = finder.castView(view, R.id.history_tv, "field 'historyTv'");
    view = finder.findRequiredView(source, R.id.rent_used_tv, "field 'usedTv'");
    target.usedTv = finder.castView(view, R.id.rent_used_tv, "field 'usedTv'");
    view = finder.findRequiredView(source, R.id.withdraw_tv, "field 'withdrawTv'");
    target.withdrawTv = finder.castView(view, R.id.withdraw_tv, "field 'withdrawTv'");
    // The button is looked up only to attach a listener; no field holds it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.withdraw_btn, "method 'withdraw'");
    // DebouncingOnClickListener drops clicks that follow too closely on the previous one, so a
    // quick double tap calls withdraw once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.withdraw();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mHistoryHint = null;
    target.balanceTv = null;
    target.balanceIcon = null;
    target.historyTv = null;
    target.usedTv = null;
    target.withdrawTv = null;
  }
}
