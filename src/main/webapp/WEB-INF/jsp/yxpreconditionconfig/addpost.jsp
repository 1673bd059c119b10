<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Add post condition</title></head><body>
<h1>Add post condition</h1>
<form action="addYxPostconditionConfig.do" method="post">
  <input type="hidden" name="conditionType" value="postcondition">
  Name <input name="condName"><br>
  Code <input name="condCode"><br>
  Data type (long, number, string, date, time) <input name="condType"><br>
  Activity types (codes, comma-separated, or allactive) <input name="acType"><br>
  Show type <select name="showType"><option>text</option><option>radio</option><option>multi</option><option>sel</option></select><br>
  Show style <input name="showStyle"><br>
  Unit <input name="unit"><br>
  Serial number <input name="serialnum"><br>
  Displayed <select name="isDisplay"><option>y</option><option>n</option></select><br>
  Allowed comparisons (comma-separated, e.g. ＝,＞) <input name="allowCompare"><br>
  Zone <select name="areaId"><c:forEach items="${areaList}" var="s"><option value="<c:out value='${s.id}'/>"><c:out value="${s.areaName}"/></option></c:forEach></select><br>
  <c:if test="${isOpenCodePt}">Area codes (comma-separated, under <c:out value="${adminAreaCode}"/>) <input name="areaCode"><br></c:if>
  Options (JSON)<br><textarea name="condOptions" rows="4" cols="60"></textarea><br>
  <input type="submit" value="Save"> <a href="queryYxPreconditionConfig.do">Back</a>
</form>
</body></html>
