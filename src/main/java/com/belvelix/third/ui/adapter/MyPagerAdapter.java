/*
 * Shows hot-discussion items in a paged list that seems endless. While a list is set, the item
 * count is Integer.MAX_VALUE, and each position is mapped back onto the list with a modulo. Each
 * bind shows a star rating, pet details, the question title and the vet's reply. setNewData swaps
 * in a new list and redraws every page.
 */
package com.belvelix.third.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.base.network.entity.mzys.MzysHotDiscussV2Bean;
import com.belvelix.third.R;

import java.util.List;

public class MyPagerAdapter extends RecyclerView.Adapter<MyPagerAdapter.MyViewHolder> {

    private Context context;

    private List<MzysHotDiscussV2Bean> list;

    public MyPagerAdapter(Context context, List<MzysHotDiscussV2Bean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated view is kept in the inflater field before it is wrapped in a new holder.
        inflater = LayoutInflater.from(context).inflate(R.layout.item_hot_zhixun, parent, false);
        return new MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ImageView[] xings = new ImageView[]{holder.ivXing1, holder.ivXing2, holder.ivXing3, holder.ivXing4, holder.ivXing5};
        MzysHotDiscussV2Bean bean = null;
        // The modulo wraps the very large positions back onto real items. For example, with 4
        // items, position 9 shows index 1. The list must be non-null and non-empty here.
        bean = list.get(position % list.size());
        if (bean == null) {
            return;
        }
        // The score's num text is parsed to an int, and the first num of the five star views stay
        // visible. For example, "3" shows stars 0 to 2 and hides stars 3 and 4.
        if (bean.getScore() != null) {
            Integer num = Integer.parseInt(bean.getScore().getNum());
            for (int i = 0; i < xings.length; i++) {
                xings[i].setVisibility(i < num ? View.VISIBLE : View.GONE);
            }
        }
        // When pet or vet is null, that group of text views is left as is, so a recycled holder
        // keeps its previous text there.
        if (bean.getPet() != null) {
            holder.tvPetName.setText(bean.getPet().getName());
            holder.tvPetAge.setText(bean.getPet().getBirthday());
            holder.tvPetType.setText(bean.getPet().getBreed());
        }
        holder.tvAsk.setText(bean.getUser().getTitle());
        if (bean.getVet() != null) {
            holder.tvDoctorName.setText(bean.getVet().getDisplayname());
            holder.tvDoctorType.setText(bean.getVet().getRole());
            holder.tvDoctorReply.setText(bean.getVet().getContent());
        }
    }

    @Override
    public int getItemCount() {
        // A non-null list reports Integer.MAX_VALUE pages, so the pager can keep moving forward. A
        // null list shows no pages.
        return list == null ? 0 : Integer.MAX_VALUE;
    }

    private View inflater;

    public void setNewData(List<MzysHotDiscussV2Bean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Looks up the five star views and seven text views once, so binding does not search the
     * layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivXing1, ivXing2, ivXing3, ivXing4, ivXing5;
        TextView tvPetName, tvPetAge, tvPetType, tvAsk, tvDoctorName, tvDoctorType, tvDoctorReply;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivXing1 = itemView.findViewById(R.id.iv_xing_1);
            ivXing2 = itemView.findViewById(R.id.iv_xing_2);
            ivXing3 = itemView.findViewById(R.id.iv_xing_3);
            ivXing4 = itemView.findViewById(R.id.iv_xing_4);
            ivXing5 = itemView.findViewById(R.id.iv_xing_5);
            tvPetName = itemView.findViewById(R.id.tv_pet_name);
            tvPetAge = itemView.findViewById(R.id.tv_pet_age);
            tvPetType = itemView.findViewById(R.id.tv_pet_type);
            tvAsk = itemView.findViewById(R.id.tv_ask);
            tvDoctorName = itemView.findViewById(R.id.tv_doctor_name);
            tvDoctorType = itemView.findViewById(R.id.tv_doctor_type);
            tvDoctorReply = itemView.findViewById(R.id.tv_reply);
        }
    }
}
