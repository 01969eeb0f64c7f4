/*
 * Callback for quick action clicks; pos is the item's action id minus one.
 */
package com.evrerel.core.android.component.popup;

public interface OnActionItemClickListener {
  public abstract void onItemClick(int pos);
}
