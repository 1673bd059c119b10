<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<%-- Add (acCode) or edit (acdto) an activity. Links are relative to both /yxactivity/ and /yxactivitymp/,
     where the save lands. The extended properties of the type are loaded into the form from postActivityType. --%>
<c:set var="type" value="${empty acdto ? param.acType : acdto.tbTYxActivityTypeDTO.acTypeCode}"/>
<html><head><meta charset="UTF-8"><title>${empty acdto ? 'Add' : 'Edit'} activity</title></head><body>
<h1>${empty acdto ? 'Add' : 'Edit'} activity</h1>
<c:if test="${not empty validError}"><p id="validError"><c:out value="${validError}"/></p></c:if>
<c:if test="${saveSuccess == 'ok'}"><p id="saved">Saved.</p></c:if>
<c:if test="${empty acdto}">
<form action="../yxactivity/beforeAddYxActivity.do" method="get">
  Activity type <input name="acType" value="<c:out value='${type}'/>"> <input type="submit" value="Show its properties">
</form>
</c:if>
<form action="../yxactivitymp/addYxActivity.do" method="post" enctype="multipart/form-data">
  <input type="hidden" name="acId" value="<c:out value='${acdto.id}'/>">
  <input type="hidden" name="acType" value="<c:out value='${type}'/>">
  <input type="hidden" name="state" value="<c:out value='${acdto.state}'/>">
  Type <c:out value="${type}"/><br>
  Code <input name="acCode" value="<c:out value='${empty acdto ? acCode : acdto.acCode}'/>" ${empty acdto ? '' : 'readonly'}>
  <%-- verifyActivityNo.do?ActivityNo=... answers ok (unused), no (taken) or error (blank) --%><br>
  Name <input name="acName" value="<c:out value='${acdto.acName}'/>"><br>
  Begins (yyyy-MM-dd HH:mm:ss) <input name="beginTime_date" value="<fmt:formatDate value='${acdto.beginTime}' pattern='yyyy-MM-dd HH:mm:ss'/>"><br>
  Ends (yyyy-MM-dd HH:mm:ss) <input name="endTime_date" value="<fmt:formatDate value='${acdto.endTime}' pattern='yyyy-MM-dd HH:mm:ss'/>"><br>
  Platform ids (comma separated) <input name="platformId" size="60" value="<c:out value='${paltformIds}'/>"><br>
  <c:if test="${isOpenCodePt}">Your area <c:out value="${areaCodeWb.areaName}"/><br>Chosen areas <c:out value="${selectedArea}"/><br></c:if>
  Area codes (comma separated) <input name="cityCode" size="60" value="<c:forEach items='${acdto.activityAreas}' var='a' varStatus='s'><c:out value='${a.areaCode}'/>${s.last ? '' : ','}</c:forEach>"><br>
  <div id="extProps"></div>
  <button name="mappingtype" value="save">Save</button> <button name="mappingtype" value="query">Save and go on</button>
  <a href="../yxactivity/queryYxActivity.do">Back</a>
</form>
<c:if test="${not empty type}">
<c:url var="props" value="../yxactivity/postActivityType.do"><c:param name="activityTypeId" value="${type}"/><c:param name="ac_Id" value="${acdto.id}"/></c:url>
<script>
fetch('${props}').then(function (r) { return r.text(); }).then(function (t) { document.getElementById('extProps').innerHTML = t; });
</script>
</c:if>
</body></html>
