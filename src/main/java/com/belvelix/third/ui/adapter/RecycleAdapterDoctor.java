/*
 * Shows doctors in a list with one row per bean. Each row gets the name, title, an avatar loaded
 * by Glide, the skill labels and a consultation count. The skill labels come from getSkilleds,
 * which the caller must fill before passing the list to setNewData. A null list shows no rows, and
 * setNewData replaces the list and redraws every row.
 */
package com.belvelix.third.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.donkingliang.labels.LabelsView;
import com.belvelix.base.network.entity.MzysDoctorBean;
import com.belvelix.third.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RecycleAdapterDoctor extends RecyclerView.Adapter<RecycleAdapterDoctor.MyViewHolder> {

    private Context context;

    private List<MzysDoctorBean> list;

    public RecycleAdapterDoctor(Context context, List<MzysDoctorBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_doctor, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MzysDoctorBean bean = list.get(position);
        if (bean == null) {
            return;
        }
        holder.tvUserName.setText(bean.getName());
        // The bean's avatar value is a relative path that is appended to a fixed image host.
        Glide.with(holder.itemView.getContext()).load("https://cdn.images.example" + bean.getAvatar()).into(holder.roundImageView);
        holder.tvUserZhiye.setText(bean.getTitle());
        // The labels come from a list prepared by the caller, not from the raw skilled text.
        holder.labelsView.setLabels(bean.getSkilleds());
        // The count is followed by a fixed suffix, so 12 is shown as "12次咨询".
        holder.tvCount.setText(bean.getQueryCount() + "次咨询");
    }

    @Override
    public int getItemCount() {
        // This null check lets the adapter start with no list and wait for setNewData.
        return list == null ? 0 : list.size();
    }

    public void setNewData(List<MzysDoctorBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView roundImageView;

        TextView tvUserName, tvUserZhiye, tvCount;

        LabelsView labelsView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            roundImageView = itemView.findViewById(R.id.iv_avatar);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvUserZhiye = itemView.findViewById(R.id.tv_user_zhiye);
            tvCount = itemView.findViewById(R.id.tv_count);
            labelsView = itemView.findViewById(R.id.labels);
        }
    }
}
