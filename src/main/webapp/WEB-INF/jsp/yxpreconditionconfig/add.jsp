<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Add condition</title></head><body>
<h1>Add condition</h1>
<form action="addYxPreconditionConfig.do" method="post">
  Name <input name="condName"><br>
  Code <input name="condCode"><br>
  Data type (long, number, string, date, time) <input name="condType"><br>
  Activity types (codes, comma-separated, or allactive) <input name="acType"><br>
  Show type <select name="showType"><option>text</option><option>radio</option><option>multi</option><option>sel</option></select><br>
  Show style <input name="showStyle"><br>
  Unit <input name="unit"><br>
  Serial number <input name="serialnum"><br>
  Displayed <select name="isDisplay"><option>y</option><option>n</option></select><br>
  Allowed comparisons
  <c:forTokens items="＝,include,regex,＞＝,＞,＜＝,＜,in,existsin,allin,notin" delims="," var="t"><label><input type="checkbox" name="allowCompare" value="${t}"> ${t}</label> </c:forTokens><br>
  Zone <select name="areaId"><c:forEach items="${areaList}" var="s"><option value="<c:out value='${s.id}'/>"><c:out value="${s.areaName}"/></option></c:forEach></select><br>
  Father rule <select name="fatherId"><option value="">none</option>
    <c:forEach items="${list}" var="s"><option value="<c:out value='${s.id}'/>"><c:out value="${s.condName} (${s.condCode})"/></option></c:forEach></select><br>
  <c:if test="${isOpenCodePt}">Area codes (comma-separated, under <c:out value="${adminAreaCode}"/>) <input name="areaCode"><br></c:if>
  Options (JSON, e.g. {"content":[{"key":"Gold","value":"g"}]})<br><textarea name="condOptions" rows="4" cols="60"></textarea><br>
  Common options (JSON, e.g. {"content":[{"ctype":"＞","cvalue":"5"}]})<br><textarea name="commonOptions" rows="4" cols="60"></textarea><br>
  <input type="submit" value="Save"> <a href="queryYxPreconditionConfig.do">Back</a>
</form>
</body></html>
