<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Edit post condition</title></head><body>
<h1>Edit post condition</h1>
<form action="editYxPostconditionConfig.do" method="post">
  <input type="hidden" name="conditionType" value="<c:out value='${m.conditionType}'/>">
  Name <input name="condName" value="<c:out value='${m.condName}'/>"><br>
  Code <input name="condCode" value="<c:out value='${m.condCode}'/>"><br>
  Data type (long, number, string, date, time) <input name="condType" value="<c:out value='${m.condType}'/>"><br>
  Activity types (codes, comma-separated, or allactive) <input name="acType" value="<c:out value='${m.acType}'/>"><br>
  Show type <select name="showType"><c:forTokens items="text,radio,multi,sel" delims="," var="t"><option ${m.showType == t ? 'selected' : ''}>${t}</option></c:forTokens></select><br>
  Show style <input name="showStyle" value="<c:out value='${m.showStyle}'/>"><br>
  Unit <input name="unit" value="<c:out value='${m.unit}'/>"><br>
  Serial number <input name="serialnum" value="<c:out value='${m.serialnum}'/>"><br>
  Displayed <select name="isDisplay"><option ${m.isDisplay == 'y' ? 'selected' : ''}>y</option><option ${m.isDisplay == 'n' ? 'selected' : ''}>n</option></select><br>
  Allowed comparisons (comma-separated) <input name="allowCompare" value="<c:out value='${m.allowCompare}'/>"><br>
  Zone <select name="areaId"><c:forEach items="${areaList}" var="s"><option value="<c:out value='${s.id}'/>" ${s.id == m.area.id ? 'selected' : ''}><c:out value="${s.areaName}"/></option></c:forEach></select><br>
  <c:if test="${isOpenCodePt}">Area codes (comma-separated) <input name="areaCode" value="<c:out value='${selectedAreaCode}'/>"> ${selectedArea}<br></c:if>
  Options (JSON)<br><textarea name="condOptions" rows="4" cols="60"><c:out value="${m.condOptions}"/></textarea><br>
  <input type="hidden" name="commonOptions" value="<c:out value='${m.commonOptions}'/>">
  <input type="submit" value="Save"> <a href="queryYxPreconditionConfig.do">Back</a>
</form>
</body></html>
