<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<html><head><meta charset="UTF-8"><title>Admission conditions (local)</title></head><body>
<h1>Admission conditions of activity <c:out value="${param.acId}"/></h1>
<c:if test="${not empty msg}"><p><c:out value="${msg}"/></p></c:if>
<form action="configActivityCondsLocal.do" method="post" enctype="multipart/form-data">
<input type="hidden" name="acId" value="<c:out value='${param.acId}'/>">
<h2>User lists (.txt or .xls/.xlsx: user id, extra)</h2>
<label><input type="checkbox" name="precondSelection" value="filetarget" ${fn:contains(condCodes, ',s_filetarget,') ? 'checked' : ''}> target users</label> (${empty filetargetsize ? 0 : filetargetsize})
  <label><input type="checkbox" name="fileTargetNeedUp" value="y"> upload</label> <input type="file" name="fileTarget"> <label><input type="checkbox" name="fileTargetNeedDelete" value="y"> delete when not chosen</label><br>
<label><input type="checkbox" name="precondSelection" value="filelimitedid" ${fn:contains(condCodes, ',s_filelimitedid,') ? 'checked' : ''}> limited users</label> (${empty filelimitedidsize ? 0 : filelimitedidsize})
  <label><input type="checkbox" name="fileLimitedIDNeedUp" value="y"> upload</label> <input type="file" name="fileLimitedID"> <label><input type="checkbox" name="fileLimitedIDNeedDelete" value="y"> delete when not chosen</label><br>
<label><input type="checkbox" name="precondSelection" value="fileblacklist" ${fn:contains(condCodes, ',s_fileblacklist,') ? 'checked' : ''}> blacklist</label> (${empty fileblacklistsize ? 0 : fileblacklistsize})
  <label><input type="checkbox" name="fileBlackListNeedUp" value="y"> upload</label> <input type="file" name="fileBlackList"> <label><input type="checkbox" name="fileBlackListNeedDelete" value="y"> delete when not chosen</label>
<h2>Rules with options</h2>
<c:set var="codes" value=""/>
<c:forEach items="${mapConfig}" var="e"><c:if test="${not empty mapConfigOption[e.value.id]}"><c:set var="codes" value="${codes}${empty codes ? '' : ','}${e.key}"/></c:if></c:forEach>
<input type="hidden" name="precondSelection" value="<c:out value='${codes}'/>">
<c:forEach items="${mapConfig}" var="e"><c:if test="${not empty mapConfigOption[e.value.id]}">
  <p><c:out value="${e.value.condName}"/>:
  <c:set var="saved" value=",${condMap[e.key].compareValue},"/>
  <c:forEach items="${mapConfigOption[e.value.id]}" var="o"><c:set var="ov" value=",${o.value},"/>
    <label><input type="checkbox" name="compareValue_<c:out value='${e.key}'/>_0_0" value="<c:out value='${o.value}'/>" ${fn:contains(saved, ov) ? 'checked' : ''}><c:out value="${o.key}"/></label>
  </c:forEach></p>
</c:if></c:forEach>
<h2>How often a user may take part</h2>
<select name="acfrequency"><option>unlimited</option><option ${condMap['s_frequency'].compareType == 'limited' ? 'selected' : ''}>limited</option></select>
<c:set var="freq" value="${condMap['s_frequency']}"/><input name="limitedcount" value="<c:out value='${freq.compareValue}'/>"> times
<input type="hidden" name="actType" value="">
<p><input type="submit" value="Save"></p>
</form>
</body></html>
