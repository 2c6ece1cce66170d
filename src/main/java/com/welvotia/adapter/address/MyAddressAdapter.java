/*
 * Shows saved delivery addresses in a RecyclerView, one swipe-delete row per entry, and passes
 * taps on a row, its edit icon or its delete text to listeners the caller sets, as plain
 * positions. The adapter keeps the list it is given, so callers and removeItem change the same
 * data. Click handlers are bound on each bind with that row's position, which is why removeItem
 * rebinds the rows after the one removed.
 */
package com.welvotia.adapter.address;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvotia.R;
import com.welvotia.bean.MyAddressBean;

import java.util.List;

public class MyAddressAdapter extends RecyclerView.Adapter<MyAddressAdapter.ViewHolder> {
    public List<MyAddressBean> addresses;

    public MyAddressAdapter(List<MyAddressBean> list) {
        this.addresses = list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView addressView, detailView, nameView, phoneView, deleteView,defaultView;
        public ImageView editView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            addressView = itemView.findViewById(R.id.tvAddress);
            detailView =  itemView.findViewById(R.id.tvDetail);
            defaultView =  itemView.findViewById(R.id.tvDefault);
            nameView =  itemView.findViewById(R.id.tvName);
            phoneView =  itemView.findViewById(R.id.tvPhone);
            deleteView =  itemView.findViewById(R.id.tv_delete);
            editView =  itemView.findViewById(R.id.btnEdit);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_swipe_delete,viewGroup,false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        MyAddressBean bean = addresses.get(position);
        // Joins the four region parts with single spaces; by string concatenation, a null part
        // appears as the text null.
        viewHolder.addressView.setText(bean.getReceiptProvince() + " "
                +bean.getReceiptCity() + " "
                +bean.getReceiptCounty() + " "
                +bean.getReceiptTown() );
        viewHolder.detailView.setText(bean.getReceiptAddress());
        // Only an isDefault of exactly 1 shows the default tag; any other value sets it to GONE,
        // so it takes no space in the row.
        viewHolder.defaultView.setVisibility(bean.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
        viewHolder.nameView.setText(bean.getReceiptName());
        viewHolder.phoneView.setText(bean.getReceiptPhone());
        // Each lambda captures the position at bind time, so the listener receives that value
        // until the row is bound again.
        viewHolder.editView.setOnClickListener(v -> onEditClick(position,v));
        viewHolder.itemView.setOnClickListener(v -> onItemClick(position, v));
        viewHolder.deleteView.setOnClickListener(v -> onDeleteClick(position, v));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return addresses == null ? 0 : addresses.size();
    }

    public void removeItem(int position) {
        addresses.remove(position);
        notifyItemRemoved(position);
        // Rebinds every row from the removed position onward so their click handlers capture the
        // shifted positions; for example, removing position 1 from 4 entries leaves 3, and the old
        // row 2 is rebound as position 1.
        notifyItemRangeChanged(position, addresses.size());
    }

    public OnButtonClickListener buttonClickListener;

    public interface OnButtonClickListener {
        void onEdit(int position);
        void onDelete(int position);
    }

    public void setButtonClickListener(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    /**
     * Listeners are optional; when none is set, the tap is ignored.
     */
    private void onEditClick(int position, View view) {
        if (buttonClickListener != null) {
            buttonClickListener.onEdit(position);
        }
    }

    private void onDeleteClick(int position, View view) {
        if (buttonClickListener != null) {
            buttonClickListener.onDelete(position);
        }
    }

    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void onItemClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

}
