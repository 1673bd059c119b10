<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%-- The activity of a template-driven list (tempId: its activity list template): saved by
     ../yxactivitynew/addTemplatesYxActivity.do as a draft, with its list image. --%>
<html><head><meta charset="UTF-8"><title>Activity</title></head><body>
<h1>${empty acdto ? 'Start' : 'Edit'} activity <c:out value="${empty acdto ? acCode : acdto.acCode}"/></h1>
<form action="../yxactivitynew/addTemplatesYxActivity.do" method="post" enctype="multipart/form-data">
  <input type="hidden" name="acId" value="<c:out value='${acdto.id}'/>">
  <input type="hidden" name="acCode" value="<c:out value='${empty acdto ? acCode : acdto.acCode}'/>">
  <input type="hidden" name="tempId" value="<c:out value='${param.tempId}'/>">
  <input type="hidden" name="templateType" value="aclist"><input type="hidden" name="tagId" value="acListImg"><input type="hidden" name="dataType" value="d_img">
  Name <input name="acName" value="<c:out value='${acdto.acName}'/>">
  colour <input name="acName_s_color"> size <input name="acName_s_size"><br>
  Type <input name="acType" value="<c:out value='${acdto.tbTYxActivityTypeDTO.acTypeCode}'/>"><br>
  Platform ids (comma separated) <input name="platformId" value="<c:out value='${paltformIds}'/>"><br>
  Begins (yyyy-MM-dd HH:mm:ss) <input name="beginTime_date" value="<fmt:formatDate value='${acdto.beginTime}' pattern='yyyy-MM-dd HH:mm:ss'/>">
  Ends <input name="endTime_date" value="<fmt:formatDate value='${acdto.endTime}' pattern='yyyy-MM-dd HH:mm:ss'/>">
  colour <input name="activityTime_s_color"> size <input name="activityTime_s_size"><br>
  Description <textarea name="descreption"><c:out value="${acdto.descreption}"/></textarea>
  colour <input name="descreption_s_color"> size <input name="descreption_s_size"><br>
  Publish folder <input name="acPublishFolder" value="<c:out value='${acdto.acPublishFolder}'/>"><br>
  Areas <c:set var="selected" value=",${selectedAreaCode}"/>
  <c:forEach items="${allAreaCodeList}" var="a"><c:set var="code" value=",${a.areaCode},"/>
    <label><input type="checkbox" name="areaCode" value="<c:out value='${a.areaCode}'/>" ${allcitychose == '1' || fn:contains(selected, code) ? 'checked' : ''}><c:out value="${a.areaName}"/></label>
  </c:forEach><br>
  List image <input type="file" name="acListImg"> <c:out value="${customDisplayDTO.dataContent}"/><br>
  <input type="submit" value="Save">
  <c:url var="b" value="../yxactivitynew/queryTemplateYxActivity.do"><c:param name="tempId" value="${param.tempId}"/></c:url><a href="${b}">Back</a>
</form>
</body></html>
