/*
 * Builds a fixed list of sample appraisal comments in memory, with replies attached to some of
 * them, so a comment list can be filled without any other data source. A single method does all
 * the work: it creates comment beans in display order, and for threaded entries it fills a fresh
 * reply list and attaches it before adding the comment. Times are passed as ready-made text labels
 * and are never parsed or sorted here.
 */
package com.rennevel.cnvolunteer.utils;

import com.rennevel.cnvolunteer.ui.base.bean.AppraiseBean;
import com.rennevel.cnvolunteer.ui.base.bean.AppraiseReplyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields, so any instance gives the same result and calls share no state.
 */
public class TextDataUtils
{

	public TextDataUtils()
	{}

	/**
	 * Returns a new mutable ArrayList on each call, so a caller can change it without affecting
	 * later calls. It holds 37 top-level comments in the order they are added, and 4 of them carry
	 * replies (10 + 3 + 3 + 3 = 19 in all).
	 */
	public List<AppraiseBean> createTestData()
	{

		List<AppraiseBean> datas = new ArrayList<>();
		// Reused for each comment that needs replies; it is reassigned before each use, so it
		// never points at a bean that is already in the list.
		AppraiseBean commentBean;

		commentBean = new AppraiseBean("赵思远", "今天 10:24", "请问怎么联系组织报名此活动？");
		// In each reply, the third argument is either an empty string or another commenter's name
		// from the same thread.
		List<AppraiseReplyBean> replyList = new ArrayList<>();
		replyList.add(new AppraiseReplyBean("孙小雨", "今天 10:26", "", "看下活动详情，有介绍的"));
		replyList.add(new AppraiseReplyBean("赵思远", "今天 10:27", "孙小雨", "看了几遍了，没找到，能留个联系方式吗？"));
		replyList.add(new AppraiseReplyBean("孙小雨", "今天 10:28", "", "这个活动是直接在App上报名的，不能电话联系"));
		replyList.add(new AppraiseReplyBean("赵思远", "今天 10:29", "孙小雨", "哦哦，谢谢你，那我再找找"));
		replyList.add(new AppraiseReplyBean("周子轩", "今天 10:30", "", "看下活动详情，中间部分有介绍"));
		replyList.add(new AppraiseReplyBean("吴浩然", "今天 10:31", "", "看下活动详情，中间部分有介绍"));
		replyList.add(new AppraiseReplyBean("郑嘉乐", "今天 10:33", "", "看下活动详情，中间部分有介绍"));
		replyList.add(new AppraiseReplyBean("冯志强", "今天 10:40", "", "看下活动详情，中间部分有介绍"));
		replyList.add(new AppraiseReplyBean("赵思远", "今天 10:55", "吴浩然", "哦哦，谢谢你，我找到了"));
		replyList.add(new AppraiseReplyBean("赵思远", "今天 10:56", "郑嘉乐", "哦哦，谢谢你，我找到了"));
		// The reply list is attached by reference. That is why later threads assign a new
		// ArrayList instead of clearing this one.
		commentBean.setReplyList(replyList);
		datas.add(commentBean);


		// These comments are added without calling setReplyList.
		datas.add(new AppraiseBean("蒋磊", "今天 09:57", "这个活动看起来不错！"));
		datas.add(new AppraiseBean("沈涛", "今天 09:23", "赞一个，赞一个，赞一个！"));
		datas.add(new AppraiseBean("吴浩然", "今天 09:11", "666，地方选的不错！"));
		datas.add(new AppraiseBean("冯志强", "今天 08:58", "yyds，以后要经常举办此类活动，非常有意义，能够学到很多东西，点赞！"));
		datas.add(new AppraiseBean("韩杰", "今天 06:39", "这个活动看起来不错！"));

		commentBean = new AppraiseBean("郑嘉乐", "今天 05:44", "666，赞一个，赞一个，赞一个！");

		// A new list is needed here: reusing or clearing the earlier one would change the replies
		// of the first threaded comment.
		replyList = new ArrayList<>();
		replyList.add(new AppraiseReplyBean("孙小雨", "今天 10:26", "", "666"));
		replyList.add(new AppraiseReplyBean("沈涛", "今天 10:33", "", "666"));
		replyList.add(new AppraiseReplyBean("郑嘉乐", "今天 10:41", "沈涛", "谢谢点赞，吃瓜群众"));
		commentBean.setReplyList(replyList);
		datas.add(commentBean);


		datas.add(new AppraiseBean("杨果果", "昨天 09:57", "这个活动看起来不错！"));
		datas.add(new AppraiseBean("朱文斌", "昨天 09:23", "赞一个，赞一个，赞一个！"));
		datas.add(new AppraiseBean("周子轩", "昨天 09:11", "666，地方选的不错！"));
		datas.add(new AppraiseBean("冯志强", "昨天 08:58", "yyds，以后要经常举办此类活动，非常有意义，能够学到很多东西，点赞！"));
		datas.add(new AppraiseBean("韩杰", "昨天 06:39", "这个活动看起来不错！"));
		datas.add(new AppraiseBean("秦雪", "昨天 05:44", "666，赞一个，赞一个，赞一个！"));
		datas.add(new AppraiseBean("许晴", "前天 09:57", "这个活动看起来不错！"));
		datas.add(new AppraiseBean("沈涛", "前天 09:23", "赞一个，赞一个，赞一个！"));
		datas.add(new AppraiseBean("何峰", "前天 09:11", "666，地方选的不错！"));
		datas.add(new AppraiseBean("冯志强", "前天 08:58", "yyds，以后要经常举办此类活动，非常有意义，能够学到很多东西，点赞！"));
		datas.add(new AppraiseBean("吕鹏", "前天 06:39", "这个活动看起来不错！"));

		// Same text as the earlier threaded comment, but built from a new bean and a new reply
		// list, so the two entries share no objects.
		commentBean = new AppraiseBean("郑嘉乐", "今天 05:44", "666，赞一个，赞一个，赞一个！");

		replyList = new ArrayList<>();
		replyList.add(new AppraiseReplyBean("孙小雨", "今天 10:26", "", "666"));
		replyList.add(new AppraiseReplyBean("沈涛", "今天 10:33", "", "666"));
		replyList.add(new AppraiseReplyBean("郑嘉乐", "今天 10:41", "沈涛", "谢谢点赞，吃瓜群众"));
		commentBean.setReplyList(replyList);
		datas.add(commentBean);

		datas.add(new AppraiseBean("蒋磊", "2021-11-07 09:57", "这个活动看起来不错！"));
		datas.add(new AppraiseBean("施宇", "2021-11-07 09:23", "赞一个，赞一个，赞一个！"));
		datas.add(new AppraiseBean("吴浩然", "2021-11-07 09:11", "666，地方选的不错！"));
		datas.add(new AppraiseBean("孔睿", "2021-11-07 08:58", "yyds，以后要经常举办此类活动，非常有意义，能够学到很多东西，点赞！"));
		datas.add(new AppraiseBean("韩杰", "2021-11-07 06:39", "这个活动看起来不错！"));
		datas.add(new AppraiseBean("曹阳", "2021-11-07 05:44", "666，赞一个，赞一个，赞一个！"));

		datas.add(new AppraiseBean("许晴", "2021-11-03 09:57", "这个活动看起来不错！"));
		datas.add(new AppraiseBean("沈涛", "2021-11-03 09:23", "赞一个，赞一个，赞一个！"));
		datas.add(new AppraiseBean("何峰", "2021-11-03 09:11", "666，地方选的不错！"));
		datas.add(new AppraiseBean("冯志强", "2021-11-03 08:58", "yyds，以后要经常举办此类活动，非常有意义，能够学到很多东西，点赞！"));
		datas.add(new AppraiseBean("吕鹏", "2021-11-03 06:39", "这个活动看起来不错！"));

		// The first constructor argument here is a date-like string rather than a commenter name,
		// and it is stored as given.
		commentBean = new AppraiseBean("2021-11-03", "今天 05:44", "666，赞一个，赞一个，赞一个！");

		replyList = new ArrayList<>();
		replyList.add(new AppraiseReplyBean("孙小雨", "今天 10:26", "", "666"));
		replyList.add(new AppraiseReplyBean("沈涛", "今天 10:33", "", "666"));
		replyList.add(new AppraiseReplyBean("郑嘉乐", "今天 10:41", "沈涛", "谢谢点赞，吃瓜群众"));
		commentBean.setReplyList(replyList);
		datas.add(commentBean);

		datas.add(new AppraiseBean("蒋磊", "2021-11-07 09:57", "这个活动看起来不错！"));
		datas.add(new AppraiseBean("施宇", "2021-11-07 09:23", "赞一个，赞一个，赞一个！"));
		datas.add(new AppraiseBean("吴浩然", "2021-11-07 09:11", "666，地方选的不错！"));
		datas.add(new AppraiseBean("孔睿", "2021-11-07 08:58", "yyds，以后要经常举办此类活动，非常有意义，能够学到很多东西，点赞！"));
		datas.add(new AppraiseBean("韩杰", "2021-11-07 06:39", "这个活动看起来不错！"));
		datas.add(new AppraiseBean("曹阳", "2021-11-07 05:44", "666，赞一个，赞一个，赞一个！"));

		// The list has no paging or limit; every entry built above is returned at once.
		return datas;
	}
}
