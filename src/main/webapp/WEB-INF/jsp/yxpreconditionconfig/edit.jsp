<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<html><head><meta charset="UTF-8"><title>Edit condition</title></head><body>
<h1>Edit condition</h1>
<form action="editYxPreconditionConfig.do" method="post">
  Name <input name="condName" value="<c:out value='${m.condName}'/>"><br>
  Code <input name="condCode" value="<c:out value='${m.condCode}'/>"><br>
  Data type (long, number, string, date, time) <input name="condType" value="<c:out value='${m.condType}'/>"><br>
  Activity types (codes, comma-separated, or allactive) <input name="acType" value="<c:out value='${m.acType}'/>"><br>
  Show type <select name="showType"><c:forTokens items="text,radio,multi,sel" delims="," var="t"><option ${m.showType == t ? 'selected' : ''}>${t}</option></c:forTokens></select><br>
  Show style <input name="showStyle" value="<c:out value='${m.showStyle}'/>"><br>
  Unit <input name="unit" value="<c:out value='${m.unit}'/>"><br>
  Serial number <input name="serialnum" value="<c:out value='${m.serialnum}'/>"><br>
  Displayed <select name="isDisplay"><option ${m.isDisplay == 'y' ? 'selected' : ''}>y</option><option ${m.isDisplay == 'n' ? 'selected' : ''}>n</option></select><br>
  <c:set var="allowed" value=",${m.allowCompare},"/>
  Allowed comparisons
  <c:forTokens items="＝,include,regex,＞＝,＞,＜＝,＜,in,existsin,allin,notin" delims="," var="t"><c:set var="one" value=",${t},"/><label><input type="checkbox" name="allowCompare" value="${t}" ${fn:contains(allowed, one) ? 'checked' : ''}> ${t}</label> </c:forTokens><br>
  Zone <select name="areaId"><c:forEach items="${areaList}" var="s"><option value="<c:out value='${s.id}'/>" ${s.id == m.area.id ? 'selected' : ''}><c:out value="${s.areaName}"/></option></c:forEach></select><br>
  Father rule <select name="fatherId"><option value="">none</option>
    <c:forEach items="${list}" var="s"><c:if test="${s.id != m.id}"><option value="<c:out value='${s.id}'/>" ${s.id == m.father.id ? 'selected' : ''}><c:out value="${s.condName} (${s.condCode})"/><c:set var="one" value=",${s.id},"/><c:if test="${fn:contains(fatherCodes, one)}"> - has child rules</c:if></option></c:if></c:forEach></select><br>
  <c:if test="${isOpenCodePt}">Area codes (comma-separated) <input name="areaCode" value="<c:out value='${selectedAreaCode}'/>"> ${selectedArea}<br></c:if>
  Options (JSON)<br><textarea name="condOptions" rows="4" cols="60"><c:out value="${m.condOptions}"/></textarea><br>
  Common options (JSON)<br><textarea name="commonOptions" rows="4" cols="60"><c:out value="${m.commonOptions}"/></textarea><br>
  <input type="submit" value="Save"> <a href="queryYxPreconditionConfig.do">Back</a>
</form>
</body></html>
