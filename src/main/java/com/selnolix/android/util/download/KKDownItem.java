/*
 * Holds a download's URL, its save location as a File, a raw ArrayList and two int sizes behind
 * getters and setters, with a second setSave_path that takes a String. Every constructor and
 * accessor shown throws RuntimeException when called, so no instance can be built or read through
 * this class.
 */
package com.selnolix.android.util.download;

import java.io.File;
import java.util.ArrayList;

/**
 * 包含url地址，存储地址，
 * */
public class KKDownItem {

	public KKDownItem() {
		throw new RuntimeException("stub");
	}

	public KKDownItem(String url_path, File save_path, ArrayList list) {
		throw new RuntimeException("stub");
	}

	public int getSingle_task_size() {
		throw new RuntimeException("stub");
	}

	public void setSingle_task_size(int single_task_size) {
		throw new RuntimeException("stub");
	}

	public int getTasks_size() {
		throw new RuntimeException("stub");
	}

	public void setTasks_size(int tasks_size) {
		throw new RuntimeException("stub");
	}

	public String getUrl_path() {
		throw new RuntimeException("stub");
	}

	public void setUrl_path(String url_path) {
		throw new RuntimeException("stub");
	}

	public File getSave_path() {
		throw new RuntimeException("stub");
	}

	/**
	 * This overload takes a String while the getter returns a File, and like the File overload it
	 * throws on any call.
	 */
	public void setSave_path(String save_path) {
		throw new RuntimeException("stub");
	}

	public void setSave_path(File save_path) {
		throw new RuntimeException("stub");
	}

	public ArrayList getList() {
		throw new RuntimeException("stub");
	}

	public void setList(ArrayList list) {
		throw new RuntimeException("stub");
	}

}
