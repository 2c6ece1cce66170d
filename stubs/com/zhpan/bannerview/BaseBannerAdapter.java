/* Stand-in for BannerViewPager 3.x (com.zhpan.bannerview), not served: the page adapter a BannerViewPager shows.
 * Subclasses give the page layout and bind one item into a page. The project overrides these under several
 * names: the layout as c(viewType) or getLayoutId(viewType), the binding as a(..), bindData(..) or onBind(..)
 * (holder, item, real position, page count); each default hands on to the next. When the banner loops, the
 * adapter reports many pages and maps each back to a real position. */
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    /** Pages reported per real item when looping; the banner starts in the middle. */
    static final int LOOP_FACTOR = 500;

    final List<T> data = new ArrayList<>();
    boolean loop;
    BannerViewPager.OnPageClickListener pageClickListener;

    /** Layout of a page (obfuscated name of getLayoutId). */
    public int c(int viewType) {
        return getLayoutId(viewType);
    }

    public int getLayoutId(int viewType) {
        throw new IllegalStateException(getClass().getName() + " gives no page layout");
    }

    /** Binds an item into a page (obfuscated name of bindData). */
    public void a(BaseViewHolder<T> holder, T data, int position, int pageSize) {
        bindData(holder, data, position, pageSize);
    }

    protected void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize) {
        onBind(holder, data, position, pageSize);
    }

    /** The last hook of the binding chain; subclasses that override none of the above bind here. */
    protected void onBind(BaseViewHolder<T> holder, T data, int position, int pageSize) {
    }

    public List<T> getData() {
        return data;
    }

    void setData(List<? extends T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    int getListSize() {
        return data.size();
    }

    boolean isLooping() {
        return loop && data.size() > 1;
    }

    int getRealPosition(int position) {
        int size = data.size();
        return size == 0 ? 0 : position % size;
    }

    @Override
    public int getItemCount() {
        return isLooping() ? data.size() * LOOP_FACTOR : data.size();
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View page = LayoutInflater.from(parent.getContext()).inflate(c(viewType), parent, false);
        // ViewPager2 wants every page to fill it
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new BaseViewHolder<>(page);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        int real = getRealPosition(position);
        holder.itemView.setOnClickListener(v -> {
            if (pageClickListener != null) {
                pageClickListener.onPageClick(v, real);
            }
        });
        a(holder, data.get(real), real, data.size());
    }
}
