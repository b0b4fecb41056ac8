/*
 * Supplies the endless banner pager. getCount reports Integer.MAX_VALUE whenever there is at least
 * one banner, and getView maps each position back onto the list with modulo, reusing rounded
 * SimpleDraweeView pages. setItems rebuilds the list from the given banners, swapping primary
 * banners whose app is already installed for reserve banners whose app is not. BannerDelegate
 * calls setItems before notifyDataSetChanged.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.ui.widget.RecyclingPagerAdapter;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.home.HomeType0Entity;
import cn.garnera.tool.market.utils.ShortcutUtils;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Iterator;

final class BannerPagerAdapter extends RecyclingPagerAdapter {
    final BannerDelegate owner;
    private ArrayList<HomeType0Entity.One> items = new ArrayList();

    public BannerPagerAdapter(BannerDelegate bannerDelegate) {
        this.owner = bannerDelegate;
    }

    @Override
    public View getView(int position, View convertView) {
        SimpleDraweeView bannerItem;
        // A new page gets a centre-cropped image with a placeholder, 4dp rounded corners and a
        // solid background. A recycled page keeps that setup and only gets new content.
        if (convertView == null) {
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(AppUtils.getResources());
            builder.setPlaceholderImage(AppUtils.getDrawable2(R.drawable.image_default_bg));
            builder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            builder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);

            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setCornersRadius((float) AppUtils.dipToPx(4));

            bannerItem = new SimpleDraweeView(owner.context, builder.build());
            bannerItem.getHierarchy().setRoundingParams(roundingParams);
            bannerItem.getHierarchy().setBackgroundImage(new ColorDrawable(AppUtils.getColor2(R.color.color_image_default_bg)));
        } else {
            bannerItem = (SimpleDraweeView) convertView;
        }
        // Modulo turns the virtual index into a list index, e.g. position 5000 with 3 banners
        // shows banner 2. getCount returns 0 for an empty list, so this never divides by zero.
        HomeType0Entity.One product = items.get(position % items.size());
        if (!TextUtils.isEmpty(product.image)) {
            bannerItem.setImageURI(Uri.parse(product.image));
        }
        // A fresh listener is set on each bind, so a recycled page always opens the banner it now
        // shows.
        bannerItem.setOnClickListener(new BannerClickListener(this, product));
        return bannerItem;
    }

    @Override
    public int getCount() {
        return items.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    // Banners whose app is already installed are replaced by uninstalled reserve banners.
    public void setItems(ArrayList<HomeType0Entity.One> list) {
        ArrayList<HomeType0Entity.One> banners2 = new ArrayList();
        ArrayList<HomeType0Entity.One> banners = new ArrayList();
        items = new ArrayList();
        if (list.size() > 0) {
            // One pass sorts the banners; a list of nulls leaves both lists empty.
            if (banners2.size() == 0 && banners.size() == 0) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    HomeType0Entity.One product = (HomeType0Entity.One) it.next();
                    if (product != null) {
                        // A reserve value of 0 marks a primary banner; any other value puts the
                        // banner in the reserve pool.
                        if (product.reserve == 0) {
                            banners.add(product);
                        } else {
                            banners2.add(product);
                        }
                    }
                }
            }
            // Without reserves, the primaries are used unchanged, installed or not.
            if (banners2.size() == 0) {
                items.addAll(banners);
                return;
            }
            Iterator bannerIt = ((ArrayList) banners.clone()).iterator();
            while (bannerIt.hasNext()) {
                HomeType0Entity.One banner = (HomeType0Entity.One) bannerIt.next();
                if (banner != null) {
                    // An installed primary is dropped and replaced by the first reserve whose app
                    // is not installed; if no such reserve remains, that slot is lost. For
                    // example, primaries A (installed) and B with reserves R1 (installed) and R2
                    // give [R2, B].
                    if (ShortcutUtils.isPackageInstalled(banner.id)) {
                        if (banners2.size() > 0) {
                            ArrayList<HomeType0Entity.One> reserves = (ArrayList) banners2.clone();
                            HomeType0Entity.One rp = null;
                            Iterator<HomeType0Entity.One> reserveIt = reserves.iterator();
                            while (reserveIt.hasNext()) {
                                HomeType0Entity.One reserveProduct = reserveIt.next();
                                if (!ShortcutUtils.isPackageInstalled(reserveProduct.id)) {
                                    rp = reserveProduct;
                                    break;
                                }
                            }
                            if (rp != null) {
                                // Removing the chosen reserve stops it filling a second slot.
                                // Resetting its reserve flag changes the shared entity, so a later
                                // setItems with the same objects treats it as a primary.
                                banners2.remove(rp);
                                rp.reserve = 0;
                                items.add(rp);
                            }
                        }
                    } else {
                        items.add(banner);
                    }
                }
            }
            // If every slot was dropped, fall back to all primaries so the carousel has pages
            // whenever any primary exists.
            if (items.size() == 0) {
                items.addAll(banners);
            }
        }
    }
}
