/*
 * Runs the search query off the UI thread with the given keyword and sort type, then builds the
 * row adapter from the records and column mappings and signals the handler.
 */
package com.raltatia.ui;

import com.raltatia.R;

import java.util.List;
import java.util.Map;

class ResultLoaderThread extends Thread{

	final ResultActivity owner;
	
	private final String keyword;
	
	private final String sortType;
	
	private final String[] fromKeys;
	
	private final int[] toViewIds ;
	
	ResultLoaderThread(ResultActivity owner,String keyword,String sortType,String[] fromKeys,int[] toViewIds){
		this.owner = owner;
		this.keyword = keyword;
		this.sortType = sortType;
		this.fromKeys = fromKeys;
		this.toViewIds = toViewIds;
	}
	
	public void run(){
		
		// 查询
		List<Map<String, String>> records = owner.queryRecords(keyword,sortType);
		
		// 创建 SimpleAdapter对象
		owner.adapter = new ResultAdapter(owner, owner, records,
				R.layout.record_row, fromKeys, toViewIds);		
		
		// The adapter field is assigned before this message is sent, so the handler finds it
		// ready.
		owner.handler.sendEmptyMessage(0);
	}
}
