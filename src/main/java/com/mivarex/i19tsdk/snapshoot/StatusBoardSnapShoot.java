/*
 * A Parcelable record of eight public status-board fields, for passing a snapshot across
 * processes. CREATOR rebuilds instances through the Parcel constructor. That constructor reads the
 * fields in exactly the order writeToParcel writes them: string, long, three ints, then three
 * strings. Adding or reordering a field means changing both methods together, or every later field
 * is read from the wrong position.
 */
package com.mivarex.i19tsdk.snapshoot;

import android.os.Parcel;
import android.os.Parcelable;

public class StatusBoardSnapShoot implements Parcelable {

  public final static Parcelable.Creator<StatusBoardSnapShoot> CREATOR = new Creator<StatusBoardSnapShoot>() {

    public StatusBoardSnapShoot createFromParcel(android.os.Parcel in) {
      return new StatusBoardSnapShoot(in);
    }

    public StatusBoardSnapShoot[] newArray(int size) {
      return (new StatusBoardSnapShoot[size]);
    }
  };
  public String match_md5;
  /**比赛开始时间戳
   *
   */
  public long start_timestamp;

  /**
   * 击杀数
   */
  public int kill_number;

  /**
   * 死亡数
   */
  public int dead_number;

  public int total_number;

  /**
   * 游戏名称
   */
  public String game_type;

  /**
   * 游戏类型
   */
  public String video_type;

  /**
   * 角色名称
   */
  public String role;

  /**
   * Lets a caller fill the public fields one by one before writing the object out.
   */
  public StatusBoardSnapShoot() {
    // 不带参构造函数
  }

  /**
   * Read order must mirror writeToParcel below.
   */
  public StatusBoardSnapShoot(Parcel in) {
    match_md5 = in.readString();
    start_timestamp = in.readLong();
    kill_number = in.readInt();
    dead_number = in.readInt();
    total_number = in.readInt();
    game_type = in.readString();
    video_type = in.readString();
    role = in.readString();
  }

  @Override
  public int describeContents() {
    // 0: none of the fields is a file descriptor.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(match_md5);
    dest.writeLong(start_timestamp);
    dest.writeInt(kill_number);
    dest.writeInt(dead_number);
    dest.writeInt(total_number);
    dest.writeString(game_type);
    dest.writeString(video_type);
    dest.writeString(role);
  }
}
