/*
 * A buffer of Player objects whose get(position) builds a new PlayerRef over the inherited H0 on
 * every call.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.data.DataHolder;

public final class r_2 extends com.google.android.gms.common.data.a_2<Player> {
   public r_2(DataHolder holder) {
      super(holder);
   }

   @Override
   public final Player get(int position) {
      return new PlayerRef(this.H0, position);
   }
}
