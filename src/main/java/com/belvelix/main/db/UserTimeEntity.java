package com.belvelix.main.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class UserTimeEntity {
    /**
     * Left at 0 before insert, which the DAO turns into NULL so that SQLite assigns the id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    @ColumnInfo(name = "tid")
    private String tid;
    @ColumnInfo(name = "star_time")
    private String star_time;
    @ColumnInfo(name = "end_time")
    private String end_time;
    @ColumnInfo(name = "create_time")
    private String create_time;//创建时间

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTid() {
        if (tid == null) {
            return "";
        }
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid == null ? "" : tid;
    }

    public String getStar_time() {
        if (star_time == null) {
            return "";
        }
        return star_time;
    }

    public void setStar_time(String star_time) {
        this.star_time = star_time == null ? "" : star_time;
    }

    public String getEnd_time() {
        if (end_time == null) {
            return "";
        }
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time == null ? "" : end_time;
    }

    public String getCreate_time() {
        if (create_time == null) {
            return "";
        }
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time == null ? "" : create_time;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so a field that was never set prints as null rather than as
        // an empty string.
        return "UserTimeEntity{" +
                "id=" + id +
                ", tid='" + tid + '\'' +
                ", star_time='" + star_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", create_time='" + create_time + '\'' +
                '}';
    }
}
