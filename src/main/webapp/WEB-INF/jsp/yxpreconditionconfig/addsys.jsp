<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Add system condition</title></head><body>
<h1>Add system condition</h1>
<c:if test="${empty conditionTypeList}"><p>Every system condition has been added.</p></c:if>
<form action="addYxSysconditionConfig.do" method="post">
  Condition type <select name="conditionType"><c:forEach items="${conditionTypeList}" var="t"><option value="<c:out value='${t[0]}'/>"><c:out value="${t[0]} (${t[1]})"/></option></c:forEach></select><br>
  Name <input name="condName"><br>
  Code <input name="condCode"><br>
  Activity types (codes, comma-separated, or allactive) <input name="acType"><br>
  Show style <input name="showStyle"><br>
  Serial number <input name="serialnum"><br>
  Displayed <select name="isDisplay"><option>y</option><option>n</option></select><br>
  Zone <select name="areaId"><c:forEach items="${areaList}" var="s"><option value="<c:out value='${s.id}'/>"><c:out value="${s.areaName}"/></option></c:forEach></select><br>
  <c:if test="${isOpenCodePt}">Area codes (comma-separated, under <c:out value="${adminAreaCode}"/>) <input name="areaCode"><br></c:if>
  <input type="hidden" name="showType" value="text">
  <input type="submit" value="Save"> <a href="queryYxPreconditionConfig.do">Back</a>
</form>
</body></html>
