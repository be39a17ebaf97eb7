/*
 * Builds a user area with a left column of six UserNavItems and a right container that shows one
 * section fragment chosen by index. onViewReady creates the nav items. Each onShow2 then calls
 * addLoadingSpinner, which either opens section 0 or enables the other items and focuses one
 * picked from the tolayer extra or the last index shown. setContent builds a section or reuses one
 * from a weak cache, then swaps it in with a fragment transaction. Keys go to the shown section,
 * and the handler and nav items reach private methods through the static accessors.
 */
package com.sellania.advertlib.layout;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

import unnamed.ImageCacheManager;
import unnamed.DrawableIds;
import unnamed.ViewIds2;
import unnamed.LayoutRes;
import unnamed.StringResIds;
import unnamed.UserSession;
import unnamed.ImageConfig;
import unnamed.GoliveViewUtils;
import unnamed.LayerHandler2;
import unnamed.UserNavItem;

public final class UserLayer extends Layer2 {
   public static final int LAYER_ID = 202;
   /**
    * Static, so the last section index outlives this instance. addLoadingSpinner falls back to it,
    * using 1 when it is below 1.
    */
   private static int lastContentIndex = -1;
   private UserNavItem loginNav;
   private UserNavItem personNav;
   private UserNavItem addressNav;
   private UserNavItem orderNav;
   private UserNavItem topupNav;
   private UserNavItem walletNav;
   private LinearLayout leftLayout;
   private Layer2 rightLayer;
   private ImageView rightBackground;
   /**
    * Index of the section shown on the right, where -1 means none; setContent ignores a request
    * for the index already shown.
    */
   private int currentIndex = -1;
   /**
    * Maps an index to a WeakReference of its section Layer2. A section that is no longer
    * referenced can be collected, and is then built again.
    */
   private SparseArray layerCache = new SparseArray();
   @SuppressLint({"HandlerLeak"})
   private Handler handler = new LayerHandler2(this);

   private int getParamArg() {
      // Reads the int extra param, 0 when absent; it is handed to TradeSection.
      return this.getExtras().getInt("param", 0);
   }

   // accessors used by the handler and the nav items
   public static void refreshNavOf(UserLayer layer) {
      // Runs the same nav setup that onShow2 performs.
      layer.addLoadingSpinner();
   }

   public static void setContentOf(UserLayer layer, int index) {
      layer.setContent(index);
   }

   public static void updateNavStatesOf(UserLayer layer, int activeKind, int activeState) {
      layer.updateNavStates(activeKind, activeState);
   }

   /**
    * When getHostView is true: shows loginNav, hides personNav, sets state 3 on the first item of
    * kind 0 and returns, leaving the other items and b untouched. Otherwise it shows personNav,
    * hides loginNav and applies b to the interactivity of every item whose kind isn't 0. step
    * drives the loop: 0 scans and any other value returns.
    */
   private void setNavSelected(boolean b) {
      int step = 0;
      boolean hasServer = this.getHostView();
      this.loginNav.setDisplayed(hasServer);
      this.personNav.setDisplayed(!hasServer);
      UserNavItem[] items = new UserNavItem[]{this.loginNav, this.personNav, this.addressNav, this.orderNav, this.topupNav, this.walletNav};
      int i = 0;

      while(true) {
         switch(step) {
         case 0:
            if(i < items.length) {
               UserNavItem item = items[i];
               if(hasServer) {
                  if(item.kind == 0) {
                     item.setState(3);
                     step = 2;
                  } else {
                     i++;
                  }
                  break;
               }

               if(item.kind == 0) {
                  i++;
                  break;
               }

               item.setInteractive(b);
               i++;
            } else {
               step = 1;
            }
            break;
         case 1:
         default:
            return;
         }
      }
   }

   /**
    * Gives activeState to items whose kind equals activeKind and state 1 to the rest, calling
    * setState only on a change. For example, (3, 2) sets orderNav to 2 and every other item to 1.
    */
   private void updateNavStates(int activeKind, int activeState) {
      UserNavItem[] items = new UserNavItem[]{this.loginNav, this.personNav, this.addressNav, this.orderNav, this.topupNav, this.walletNav};

      for(int i = 0; i < items.length; ++i) {
         int state = items[i].kind == activeKind?activeState:1;
         if(items[i].getState() != state) {
            items[i].setState(state);
         }
      }

   }

   /**
    * Shows section index on the right unless it is already current, reusing a live cached instance
    * when there is one.
    */
   private void setContent(int index) {
      this.log("setContent(" + index + ")");
      if(this.currentIndex == index) {
         this.log("setContent(),return 1");
      } else {
         this.currentIndex = index;
         lastContentIndex = index;
         Layer2 layer = null;
         // sections are cached weakly and reused while still alive
         WeakReference reference = (WeakReference)this.layerCache.get(index);
         if(reference != null) {
            layer = (Layer2)reference.get();
         }

         boolean fromCache;
         // When no live cached section exists, one is built for indexes 0 to 5. Any other index
         // leaves layer null, so nothing is swapped, although currentIndex has already changed.
         if(layer == null) {
            fromCache = false;
            switch(index) {
            case 0:
               LoginSection loginSection = new LoginSection();
               layer = loginSection;
               // Only the login section is handed this layer's handler.
               loginSection.setCallbackHandler(this.handler);
               break;
            case 1:
               layer = new PersionSection();
               break;
            case 2:
               layer = new AddressSection();
               break;
            case 3:
               TradeSection tradeLayer = new TradeSection();
               layer = tradeLayer;
               tradeLayer.setParam(this.getParamArg());
               break;
            case 4:
               layer = new TopupSection();
               break;
            case 5:
               layer = new WalletSection();
               break;
            default:
               break;
            }
         } else {
            fromCache = true;
         }

         if(layer != null) {
            // The swap is skipped when this section is already shown or has the same layer id.
            // Otherwise the new section is added to user_container, tagged with its layer id
            // string, and the old one is removed in the same transaction.
            if(this.rightLayer != layer && (this.rightLayer == null || this.rightLayer.getLayerId() != layer.getLayerId())) {
               FragmentManager fragmentManager = ImageCacheManager.getActivity().getFragmentManager();
               FragmentTransaction transaction = fragmentManager.beginTransaction();
               transaction.add(ViewIds2.user_container, layer, layer.getLayerIdString());
               if(this.rightLayer != null) {
                  transaction.remove(this.rightLayer);
               }

               transaction.commit();
               this.rightLayer = layer;
               // Only newly built sections are cached; a cached one already has its entry.
               if(!fromCache) {
                  this.layerCache.put(index, new WeakReference(layer));
               }
            } else {
               this.log("rightLayer.layerindex = " + layer.getLayerIdString());
               this.log("setContent(),return 2");
            }
         }
      }
   }

   /**
    * Does nothing when getHostView is true. Otherwise it focuses the button of the first item,
    * other than loginNav, whose kind equals kind, or none if no kind matches. step drives the
    * loop: 0 picks the items, 2 moves on to the scan in 1, and 3 or 4 returns.
    */
   private void focusNav(int kind) {
      int step = 0;
      boolean hasServer = this.getHostView();
      int i = 0;
      UserNavItem[] items = null;

      while(true) {
         switch(step) {
         case 0:
            if(!hasServer) {
               items = new UserNavItem[]{this.personNav, this.addressNav, this.orderNav, this.topupNav, this.walletNav};
               i = 0;
               step = 2;
            } else {
               step = 3;
            }
            break;
         case 1:
            if(i < items.length) {
               UserNavItem item = items[i];
               if(item.kind == kind) {
                  item.button.requestFocus();
                  step = 4;
               } else {
                  i++;
               }
            } else {
               step = 3;
            }
            break;
         case 2:
            step = 1;
            break;
         case 3:
         default:
            return;
         }
      }
   }

   /**
    * Sets up the nav on each show. When getHostView is true it marks the login item and opens
    * section 0. Otherwise it enables the other items and focuses one without changing the right
    * side.
    */
   private void addLoadingSpinner() {
      if(this.getHostView()) {
         this.setNavSelected(true);
         this.setContent(0);
      } else {
         int nav;
         // An index of 0 or the starting -1 maps to kind 1. A target from getTargetLayerIndex
         // overrides this, so tolayer 207 focuses kind 4.
         if(lastContentIndex < 1) {
            nav = 1;
         } else {
            nav = lastContentIndex;
         }

         int nav1 = this.getTargetLayerIndex();
         int kind = nav1 > 0 ? nav1 : nav;
         this.setNavSelected(true);
         this.focusNav(kind);
      }
   }

   private boolean getHostView() {
      // True when the session needs no login or no head selection is set. setNavSelected, focusNav
      // and addLoadingSpinner all branch on it.
      return !UserSession.getInstance().needsLogin() || !ImageConfig.getInstance().hasHeadSelection();
   }

   // maps the requested target layer to a nav index
   private int getTargetLayerIndex() {
      int kind = 0;
      int toLayer = this.getExtras().getInt("tolayer", 0);
      // 206 maps to kind 3 and 207 to kind 4. Any other value, including a missing extra, gives 0,
      // which addLoadingSpinner treats as having no target.
      if(toLayer == 206) {
         kind = 3;
      } else if(toLayer == 207) {
         kind = 4;
      }
      return kind;
   }

   @Override
   public void onViewReady() {
      Context context = this.getAppContext();
      this.leftLayout = this.findLinearLayout(ViewIds2.leftLayout);
      this.rightBackground = this.findImageView(ViewIds2.righbackground);
      this.loginNav = new UserNavItem(this, context, 0, ViewIds2.g_user_login, StringResIds.user_nav_login, DrawableIds.t_user_nav_login_logo_1, DrawableIds.t_user_nav_login_logo_3);
      this.personNav = new UserNavItem(this, context, 1, ViewIds2.g_user_persion, StringResIds.user_nav_persion, 0, 0);
      this.addressNav = new UserNavItem(this, context, 2, ViewIds2.g_user_address, StringResIds.user_nav_address, DrawableIds.t_user_nav_address_logo_1, DrawableIds.t_user_nav_address_logo_3);
      this.orderNav = new UserNavItem(this, context, 3, ViewIds2.g_user_order, StringResIds.user_nav_order, DrawableIds.t_user_nav_order_logo_1, DrawableIds.t_user_nav_order_logo_3);
      this.topupNav = new UserNavItem(this, context, 4, ViewIds2.g_user_topup, StringResIds.user_nav_topup, DrawableIds.t_user_nav_topup_logo_1, DrawableIds.t_user_nav_topup_logo_3);
      this.walletNav = new UserNavItem(this, context, 5, ViewIds2.g_user_wallet, StringResIds.user_nav_wallet, DrawableIds.t_user_nav_wallet_logo_1, DrawableIds.t_user_nav_wallet_logo_3);
      UserNavItem[] items = new UserNavItem[]{this.loginNav, this.personNav, this.addressNav, this.orderNav, this.topupNav, this.walletNav};

      // Every item starts in state 1 and not interactive, added to the column in this order, until
      // setNavSelected runs on show.
      for(int i = 0; i < items.length; ++i) {
         UserNavItem item = items[i];
         item.setState(1);
         item.setInteractive(false);
         this.leftLayout.addView(item);
      }

      GoliveViewUtils.setBackgroundCompatResource((View)this.rightBackground, this.getResourcesOf(), DrawableIds.t_user_right_bg);
   }

   @Override
   public void onShow2(int index) {
      super.onShow2(index);
      // Hides the loading view that onPrepareLoad showed before the nav is set up.
      this.setLoadingVisible(false);
      this.addLoadingSpinner();
   }

   @Override
   public int getLayerId() {
      return 202;
   }

   @Override
   protected void onPrepareLoad() {
      this.setLoadingVisible(true);
   }

   @Override
   public int getLayoutResId() {
      return LayoutRes.layer_user;
   }

   @Override
   public boolean onKey(int keyCode) {
      // Once a section is shown it gets every key, so this layer's own handling applies only
      // before then.
      return this.rightLayer != null?this.rightLayer.onKey(keyCode):super.onKey(keyCode);
   }

   @Override
   protected void onLoadBackground() {
      // Preloads both right-side background bitmaps.
      GoliveViewUtils.loadBitmap(DrawableIds.t_user_right_bg);
      GoliveViewUtils.loadBitmap(DrawableIds.t_user_right_bg_small);
   }

   @Override
   protected String getLayerName() {
      return "UserLayer";
   }

   @Override
   public int getLoadMode() {
      return 1;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      this.setExtras((Bundle)null);
      // Removes the shown section's fragment by its tag, then resets rightLayer and currentIndex
      // so a later setContent for the same index is not skipped. The static lastContentIndex keeps
      // its value.
      if(this.rightLayer != null) {
         FragmentManager fragmentManager = this.getActivity().getFragmentManager();
         Fragment fragment = fragmentManager.findFragmentByTag(this.rightLayer.getLayerIdString());
         if(fragment != null) {
            FragmentTransaction txn = fragmentManager.beginTransaction();
            txn.remove(fragment);
            txn.commit();
         }

         this.rightLayer = null;
         this.currentIndex = -1;
      }

   }
}
