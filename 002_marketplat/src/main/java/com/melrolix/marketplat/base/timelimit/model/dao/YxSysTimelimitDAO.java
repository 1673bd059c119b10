/*
 * Hibernate data access for time limits and for the assigned time ranges tied to them by
 * timelimitId. The two-argument setSysTimelimit is the write path: it parses a '#'-separated tag,
 * saves the limit, deletes its old ranges and stores new ones. Those ranges are either listed in
 * the tag or generated by setAssigined from the linked activity's dates through saveAssgined.
 * getSysTimelimit and getSysTimelimitList read a limit back with its ranges, and verifyLimitTime
 * tests a date against them.
 */
package com.melrolix.marketplat.base.timelimit.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.common.DatePaltUtil;
import com.melrolix.marketplat.base.common.TimeLimitEnum;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.base.dto.TYxSysTimeassignedDTO;
import com.melrolix.marketplat.base.dto.TYxSysTimelimitDTO;
import com.melrolix.marketplat.common.util.StringUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class YxSysTimelimitDAO extends DaoSupport {

	public void save(TYxSysTimelimitDTO dto) {
		getHibernateTemplate().save(dto);
	}
	
	public void save(TYxSysTimeassignedDTO dto) {
		getHibernateTemplate().save(dto);
	}

	/**
	 * 解析时间段标记，填充时间段对象及指定时间段列表（不保存）
	 * @param timetag
	 * @param timedto
	 * @param list
	 * @throws Exception
	 */
	public void setSysTimelimit(String timetag,TYxSysTimelimitDTO timedto,List list)throws Exception{
		// Tag parts: [0] acId,acTypeCode,dataTypeCode, [1] limit type, then for assign [2] ranges,
		// otherwise [2] term, [3] y/n exact-time flag, [4] begin,end. Nothing is saved here;
		// parsed ranges only go into list.
		if(!DatePaltUtil.StringVerify(timetag)){
			String[] times = timetag.split("#");
			
			if(!DatePaltUtil.StringVerify(times[0])){
				String[] dtos = times[0].split(",");
				timedto.setAcId(dtos[0]);
				timedto.setAcTypeCode(dtos[1]);
				timedto.setDataTypeCode(dtos[2]);
				// The lookup also needs dataId, which this method never sets, so it finds a record
				// only if the caller set it; on a match the remaining fields go onto the loaded
				// record, not the caller's object.
				TYxSysTimelimitDTO olddto = this.getSysTimelimit(timedto);
				//判断多选的情况下是否已经存在了TYxSysTimelimitDTO实体，如果存在了就用
				if(olddto!=null)timedto=olddto;
			}
			
			if(!DatePaltUtil.StringVerify(times[1]) 
					&& TimeLimitEnum.none.toString().equals(times[1])){
				timedto.setLimitType(TimeLimitEnum.none.toString());
			}else if(!DatePaltUtil.StringVerify(times[1])
					&& TimeLimitEnum.assign.toString().equals(times[1])){
				timedto.setLimitType(TimeLimitEnum.assign.toString());
				if(!DatePaltUtil.StringVerify(times[2])){
					// Each '@'-separated begin,end pair in yyyy-MM-dd HH:mm becomes one entry,
					// still without a timelimitId.
					String[] assigns = splitTime(times[2],"@");
					for(int i=0;i<assigns.length;i++){
						String[] tim = splitTime(assigns[i],",");
						TYxSysTimeassignedDTO assdto = new TYxSysTimeassignedDTO();
						this.setBeginEndTime(assdto, tim[0], tim[1]);
						list.add(assdto);
					}
					return;
				}
			}else{
				timedto.setLimitType(times[1]);
				timedto.setLimitTerm(times[2]);
				timedto.setAccurateToTime(times[3]);//精确到小时，分钟
				// Times are read only when the flag is y; with n the fifth part may be absent.
				if("y".equals(times[3])&&!DatePaltUtil.StringVerify(times[4])){
					String[] startOrEnd = times[4].split(",");
					timedto.setBeginTime(startOrEnd[0]);
					timedto.setEndTime(startOrEnd[1]);
				}
			}
		}
		
	}
	
	/**
	 * 保存评估点，活动 时间段各状态
	 * "timetag(时间段类型)"：#，timedto(时间段对象)：get，set，update，lsit，listDayandNum，deleteAll，delete，deleteAss
	 * listAss，deleteAssgin listAssgin，assigine(重复时间段)：#1,2,3@1,2,3
		每日：
		选定时间，精确到小时，分钟
		dataid(dataid,autcodeid,datacodeid),timeid,daily,day,y/n,(begintime,endtime)
		每日+时间段
		dataid(dataid,autcodeid,datacodeid),timeid,daily,day(以逗号分隔),#assigne

		每月(字段 timelimit/limittype/1)：
		dataid(dataid,autcodeid,datacodeid,timeid)#daily_1,day(1-31)#assigne

		每月(字段 timelimit/limittype/2)：
		dataid(dataid,autcodeid,datacodeid,timeid)#daily_1~day(11-20)#assigne

		每周：
		选定时间，精确到小时，分钟
		dataid(dataid,autcodeid,datacodeid)#weekly#week:1-7#y/n#begintime,endtime
		每周+时间段
		dataid(dataid,autcodeid,datacodeid)#weekly#week(1,2,3,4,5)#assigne#y/n#begintime,endtime

		时间段：
		dataid(dataid,autcodeid,datacodeid,timeid,时间来源auto,manual)1：自动，0：手动
		dataid(dataid,autcodeid,datacodeid)#assgin#1#assigne@assgine
	 */
	public void setSysTimelimit(String dataid,String timetag)throws ParseException{
		
		if(!DatePaltUtil.StringVerify(timetag)){
			String[] times = timetag.split("#");
			TYxSysTimelimitDTO timedto=new TYxSysTimelimitDTO();
			
			if(!DatePaltUtil.StringVerify(times[0])){
				String[] dtos = times[0].split(",");
				timedto.setAcId(dtos[0]);
				timedto.setDataId(dataid);
				timedto.setAcTypeCode(dtos[1]);
				timedto.setDataTypeCode(dtos[2]);
				// Reusing a stored record with the same activity, data and type codes makes a
				// repeat save update it instead of adding a second limit.
				TYxSysTimelimitDTO olddto = this.getSysTimelimit(timedto);
				//判断多选的情况下是否已经存在了TYxSysTimelimitDTO实体，如果存在了就用
				if(olddto!=null)timedto=olddto;
			}
			
			// flag is cleared only for assign and decides, after saving, between storing ranges
			// from the tag and generating them.
			boolean flag = true;
			if(!DatePaltUtil.StringVerify(times[1]) 
					&& TimeLimitEnum.none.toString().equals(times[1])){
				timedto.setLimitType(TimeLimitEnum.none.toString());
			}else if(!DatePaltUtil.StringVerify(times[1])
					&& TimeLimitEnum.assign.toString().equals(times[1])){
				timedto.setLimitType(TimeLimitEnum.assign.toString());
				flag = false;
			}else{
				// Example: a,b,c#T#1,3#y#08:00,18:00 gives type T, term 1,3 and times 08:00 and
				// 18:00.
				timedto.setLimitType(times[1]);
				timedto.setLimitTerm(times[2]);
				timedto.setAccurateToTime(times[3]);//精确到小时，分钟
				if("y".equals(times[3])&&!DatePaltUtil.StringVerify(times[4])){
					String[] startOrEnd = times[4].split(",");
					timedto.setBeginTime(startOrEnd[0]);
					timedto.setEndTime(startOrEnd[1]);
				}
			}
			// Saving first makes the limit row exist before deleteAss and the new ranges read
			// timedto.getId().
			saveOrUpdate(timedto);
			// Old ranges are removed here, so a none type ends with no ranges and other types are
			// rebuilt from scratch.
			deleteAss(timedto.getId());
			if(!flag){
				if(!DatePaltUtil.StringVerify(times[2])){
					String[] assigns = splitTime(times[2],"@");
					for(int i=0;i<assigns.length;i++){
						String[] tim = splitTime(assigns[i],",");
						TYxSysTimeassignedDTO assdto = new TYxSysTimeassignedDTO();
						this.setBeginEndTime(assdto, tim[0], tim[1]);
						assdto.setTimelimitId(timedto.getId());
						save(assdto);
					}
					return;
				}
			}else if(!TimeLimitEnum.none.toString().equals(times[1])){
				 setAssigined(timedto);	
			}
		}
	}
	
	/**
	 * Generates ranges from the begin and end dates of the activity named by acId, with the
	 * limit's beginTime and endTime as the time of day. daily and monthly_1 expand the term with
	 * listFormatDate, weekly with listWeek, each date string becoming one range via saveAssgined;
	 * monthly uses a day~day term per item of listFormatDateMark. Other types add nothing.
	 */
	public void setAssigined(TYxSysTimelimitDTO timedto) throws ParseException{
		TYxActivityDTO acdto = this.getTYxActivityDTO(timedto.getAcId());
		Date start=acdto.getBeginTime();
		Date end=acdto.getEndTime();
		String start_=timedto.getBeginTime();
		String end_=timedto.getEndTime();
		//判断每日
		if(TimeLimitEnum.daily.toString().equals(timedto.getLimitType())){
			String reg = timedto.getLimitTerm();
			List list=DatePaltUtil.listFormatDate(start,end,reg);
			saveAssgined(start_,end_,list,timedto.getId());
			//判断每月循环
		}else if(TimeLimitEnum.monthly_1.toString().equals(timedto.getLimitType())){
			String reg = timedto.getLimitTerm();
			List list=DatePaltUtil.listFormatDate(start,end,reg);
			saveAssgined(start_,end_,list,timedto.getId());
			//判断每周循环
		}else if(TimeLimitEnum.weekly.toString().equals(timedto.getLimitType())){
			String reg = timedto.getLimitTerm();
			List list=DatePaltUtil.listWeek(start,end,reg);
			saveAssgined(start_,end_,list,timedto.getId());
			//判断每月周期
		}else if(TimeLimitEnum.monthly.toString().equals(timedto.getLimitType())){
			String[] arr = splitTime(timedto.getLimitTerm(), "~");
			// A term such as 11~20 gives two day numbers; any other shape, or no term, saves no
			// ranges.
			if(arr!=null&&arr.length==2){
				List list=DatePaltUtil.listFormatDateMark(start, end);
				if(list!=null){
					Iterator it = list.iterator();
					while(it.hasNext()){
						TYxSysTimeassignedDTO assdto = new TYxSysTimeassignedDTO();
						String date_ = (String)it.next();
						String dateend="";
						// For 11~20, verifyDate is called with day 11 for the range's start date
						// and day 20 for its end date; non-numeric parts make parseInt throw.
						String date = DatePaltUtil.verifyDate(date_, Integer.parseInt(arr[0]));
						dateend = DatePaltUtil.verifyDate(date_, Integer.parseInt(arr[1]));
						// A null result from formatNULL falls back to 00:00; the fallback is
						// written back into start_ and end_, so it holds for later iterations too.
						start_ = StringUtil.formatNULL(start_)==null ? "00:00" : start_;
						String start_1 = date+" "+start_;
						end_ = StringUtil.formatNULL(end_)==null ? "00:00" : end_;
						String end_1 = dateend+" "+end_;
						assdto.setAssignedBegin(DatePaltUtil.parseDate(start_1, "yyyy-MM-dd HH:mm"));
						assdto.setAssignedEnd(DatePaltUtil.parseDate(end_1, "yyyy-MM-dd HH:mm"));
						assdto.setTimelimitId(timedto.getId());
						save(assdto);
					}
					return;
				}
			}

		}
	}
	//按日期列表生成并保存指定时间段
	public void saveAssgined(String start_,String end_,List list,String timedtoId) throws ParseException{
		
		Iterator it ;
		String start_1="";
		String end_1="";
		// Each date string must be yyyy-MM-dd to fit the parse pattern; date d with times 08:00
		// and 18:00 gives a range from d 08:00 to d 18:00. A null list saves nothing.
		if(list !=null){
			it = list.iterator();
			while(it.hasNext()){
				TYxSysTimeassignedDTO assdto = new TYxSysTimeassignedDTO();
				String date = (String)it.next();
				
				// With both times unset each range starts and ends at the same midnight.
				start_ = DatePaltUtil.StringVerify(start_)?"00:00":start_;
				end_ = DatePaltUtil.StringVerify(end_)?"00:00":end_;
				start_1 = date+" "+start_;
				end_1 = date+" "+end_;
				assdto.setAssignedBegin(DatePaltUtil.parseDate(start_1, "yyyy-MM-dd HH:mm"));
				assdto.setAssignedEnd(DatePaltUtil.parseDate(end_1, "yyyy-MM-dd HH:mm"));
				assdto.setTimelimitId(timedtoId);
				save(assdto);
			}
			return;
		}
	}
	
	/**
	 * Nothing is set on assdto until both strings have parsed; the same object is returned.
	 */
	public TYxSysTimeassignedDTO setBeginEndTime(TYxSysTimeassignedDTO assdto,String startTime,String endTime) throws ParseException{
		Date start = DatePaltUtil.parseDate(startTime, "yyyy-MM-dd HH:mm");
		Date end = DatePaltUtil.parseDate(endTime, "yyyy-MM-dd HH:mm");
		assdto.setAssignedBegin(start);
		assdto.setAssignedEnd(end);
		return assdto;
	}
	
	public TYxSysTimelimitDTO get(String id) {
		return (TYxSysTimelimitDTO) getHibernateTemplate().get(
				TYxSysTimelimitDTO.class, id);
	}
	
	public TYxActivityDTO getTYxActivityDTO(String id) {
		return (TYxActivityDTO) getHibernateTemplate().get(
				TYxActivityDTO.class, id);
	}

	/**
	 * Loads the ranges whose timelimitId equals timeId through listAss and deletes them one at a
	 * time.
	 */
	public void deleteAss(String timeId)
	{
		//删除该时间限制对应的指定时间段
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("timelimitId", timeId));
		List list = listAss(limit);
		if( DatePaltUtil.StringVerify(list)||list.size()<0) return;
		Iterator it=list.iterator();
		while(it.hasNext()){
			TYxSysTimeassignedDTO assdto = (TYxSysTimeassignedDTO)it.next();
			getHibernateTemplate().delete(assdto);
		}
	}

	/**
	 * Only the first limit found for dataId is removed, its ranges before the limit itself.
	 */
	public void deleteAll(String dataId)
	{
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("dataId", dataId));
		List list = list(limit);
		if(list!=null && list.size() >0){
			TYxSysTimelimitDTO dto=(TYxSysTimelimitDTO)list.get(0);
			deleteAss(dto.getId());
			delete(dto);
		}
	}

	public void delete(TYxSysTimelimitDTO dto) {
		getHibernateTemplate().delete(dto);
	}

	public void deleteAll(Collection collection) {
		getHibernateTemplate().deleteAll(collection);
	}

	public void update(TYxSysTimelimitDTO dto) {
		getHibernateTemplate().update(dto);
	}

	public void saveOrUpdate(TYxSysTimelimitDTO dto) {
		getHibernateTemplate().saveOrUpdate(dto);
	}

	/**
	 * Below 1 row returns all matches unpaged; otherwise one page is returned and the filtered
	 * total, counted without ORDER BY, is stored on limit.
	 */
	public List list(LimitInfo limit) {
		String hql = "from TYxSysTimelimitDTO Z";
		Object[] param = limit.getWhereHQL("Z");

		if (limit.getRowDisplayed() < 1) {
			return listWithNamePrams(hql + " where 1=1 " + param[0] + " "
					+ limit.getOrder("Z"), (Map) param[1]);
		} else {
			List list = listWithLimit(hql + " where 1=1 " + param[0] + " "
					+ limit.getOrder("Z"), (Map) param[1], limit
					.getStartLineNum(), limit.getRowDisplayed());
			hql = "from TYxSysTimelimitDTO Z";
			limit.setTotalNum(countHql(hql + " where 1=1 " + param[0], (Map) param[1]));
			return list;
		}
	}

	/**
	 * Same paging rule as list, for range records; deleteAss and listAssgin pass a timelimitId
	 * filter.
	 */
	public List listAss( LimitInfo limit ) {

		String hql = "from TYxSysTimeassignedDTO Z";
		Object[] param = limit.getWhereHQL( "Z" );
		if( limit.getRowDisplayed() < 1 )
		{
			return listWithNamePrams( hql + " where 1=1 " + param[0] + " " + limit.getOrder( "Z" ), ( Map )param[1] );
		}
		else 
		{
			List list = listWithLimit( hql + " where 1=1 " + param[0] + " " + limit.getOrder( "Z" ) ,
									  ( Map )param[1] ,
									  limit.getStartLineNum(),
									  limit.getRowDisplayed() );

			hql = "from TYxSysTimeassignedDTO Z";
			limit.setTotalNum( countHql( hql + " where 1=1 " + param[0], ( Map )param[1] ) );
			return list;
		}
		
		
	}
	
	/**
	 * Expects the quoted form 'id1','id2' from the service layer, split back into values bound as
	 * one named parameter.
	 */
	public List listByIds(String ids) {
		if (ids == null) {
			return new ArrayList();
		}
		return getHibernateTemplate().findByNamedParam(
				"from TYxSysTimelimitDTO Z where Z.id in (:ids)", "ids", parseIdList(ids).toArray());
	
	}
	
	/**
	 * Same parser as in the assigned-range DAO: 'a''b',c gives a'b and c.
	 */
	private static List parseIdList(String ids) {
		List values = new ArrayList();
		StringBuffer cur = new StringBuffer();
		boolean quoted = false;
		for (int i = 0; i < ids.length(); i++) {
			char c = ids.charAt(i);
			if (quoted) {
				if (c == '\'') {
					if (i + 1 < ids.length() && ids.charAt(i + 1) == '\'') {
						cur.append(c);
						i++;
					} else {
						quoted = false;
					}
				} else {
					cur.append(c);
				}
			} else if (c == '\'') {
				quoted = true;
			} else if (c == ',') {
				values.add(cur.toString());
				cur.setLength(0);
			} else if (!Character.isWhitespace(c)) {
				cur.append(c);
			}
		}
		values.add(cur.toString());
		return values;
	}
	
	
	/**
	 * The probe carries only dataId and acId, so type codes do not filter the lookup.
	 */
	public List getSysTimelimitList(String dataId,String acId){
		
		TYxSysTimelimitDTO sysdto =new TYxSysTimelimitDTO();
		sysdto.setDataId(dataId);
		sysdto.setAcId(acId);
		
		TYxSysTimelimitDTO stldto = this.getSysTimelimit(sysdto);
		List list = new ArrayList();
		if(stldto!=null && !DatePaltUtil.StringVerify(stldto.getId())){
			list = this.listAssgin(stldto.getId());
		}else{
			list=null;
		}
		return list;
	}
	
	
	/**
	 * Returns false once the date lies inside a range, both ends included: a range ending at 18:00
	 * and a date at 18:00 give false. An empty list gives true.
	 */
	public boolean verifyLimitTime(Date date,List list){
		boolean flag = true;
		if(!DatePaltUtil.StringVerify(list)&&list.size()>0){
			Iterator iterator = list.iterator();
			while(iterator.hasNext()){
				TYxSysTimeassignedDTO assdto = (TYxSysTimeassignedDTO) iterator.next();
				Date begin = assdto.getAssignedBegin();
				Date end = assdto.getAssignedEnd();
				long start=begin.getTime();
				long over=end.getTime();
				long thantime = date.getTime();
				if(thantime>=start && thantime<=over){
					flag = false;
					break;
				}
			}
		}
		return flag;
	}
	
	public List listAssgin(String id){
		LimitInfo limit= new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("timelimitId", id));
		return listAss(limit);
	}
	
	/**
	 * Returns null when acId or dataId is flagged by StringVerify or nothing matches; type codes
	 * filter only when set. From the first match, term 11~20 gives startDay 11 and endDay 20,
	 * beginTime 08:30 gives startHour 08 and startMinute 30, and its ranges are attached.
	 */
	public TYxSysTimelimitDTO getSysTimelimit(TYxSysTimelimitDTO timedto){
		
		LimitInfo limit= new LimitInfo();
		
		if(DatePaltUtil.StringVerify(timedto.getAcId()))return null;
			limit.addFilterProperty(HqlProperty.getEq("acId", timedto.getAcId().trim()));
		if(DatePaltUtil.StringVerify(timedto.getDataId()))return null;
			limit.addFilterProperty(HqlProperty.getEq("dataId", timedto.getDataId().trim()));
		if(!DatePaltUtil.StringVerify(timedto.getDataTypeCode())){
			limit.addFilterProperty(HqlProperty.getEq("dataTypeCode", timedto.getDataTypeCode().trim()));
		}
		if(!DatePaltUtil.StringVerify(timedto.getAcTypeCode())){
			limit.addFilterProperty(HqlProperty.getEq("acTypeCode", timedto.getAcTypeCode().trim()));
		}
		
		List list = list(limit);
		if(DatePaltUtil.StringVerify(list)||list.size()<=0) return null;
		TYxSysTimelimitDTO dto = (TYxSysTimelimitDTO)list.get(0);
		
		String[] trem = splitTime(dto.getLimitTerm(), "~");
		if(trem!=null&&trem.length==2){
			dto.setStartDay(trem[0]);
			dto.setEndDay(trem[1]);
		}
		// Stored times need a colon, as arr[1] is read whenever the split returns an array.
		String[] arr = splitTime(dto.getBeginTime(), ":");
		if(arr!=null){
			dto.setStartHour(arr[0]);
			dto.setStartMinute(arr[1]);
		}
		String[] arr1 = splitTime(dto.getEndTime(), ":");
		if(arr1!=null){
			dto.setEndHour(arr1[0]);
			dto.setEndMinute(arr1[1]);
		}
		
		
		List asslist = listAssgin(dto.getId());
		dto.setAssigneLists(asslist);
		return dto;
	}
	
	/**
	 * reg is a regular expression for String.split; trailing empty pieces are dropped, so 11~
	 * gives one element.
	 */
	public String[] splitTime(String str,String reg){
		if(!DatePaltUtil.StringVerify(str)){
			String[] arr =str.split(reg);
			return arr;
		}
		return null;
	}
	
}
