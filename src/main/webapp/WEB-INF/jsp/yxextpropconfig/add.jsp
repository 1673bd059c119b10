<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Add extended property config</title></head><body>
<h1>Add extended property config</h1>
<%-- verifyActivityNo.do?ActivityNo=... answers ok (unused), no (taken) or error (blank) --%>
<form action="beforeAddYxExtpropConfig.do" method="get">
  Copy from <select name="id">
    <c:forEach items="${list}" var="s"><option value="<c:out value='${s.id}'/>" ${s.id == con.id ? 'selected' : ''}><c:out value="${s.condName} (${s.id})"/></option></c:forEach></select>
  <input type="submit" value="Copy">
</form>
<form action="addYxExtpropConfig.do" method="post">
  Code <input name="id"><br>
  Property type <input name="propType" value="<c:out value='${con.propType}'/>"><br>
  Display area <select name="areaId">
    <c:forEach items="${areaList}" var="s"><option value="<c:out value='${s.id}'/>" ${s.id == con.areaId ? 'selected' : ''}><c:out value="${s.areaName}"/></option></c:forEach></select><br>
  Name <input name="condName" value="<c:out value='${con.condName}'/>"><br>
  Activity type <input name="acType" value="<c:out value='${con.acType}'/>"><br>
  Condition type <input name="condType" value="<c:out value='${con.condType}'/>"><br>
  Show type <input name="showType" value="<c:out value='${con.showType}'/>"><br>
  Show style <input name="showStyle" value="<c:out value='${con.showStyle}'/>"><br>
  Options (JSON, e.g. {"content":[{"key":"Red","value":"r"}]})<br><textarea name="condOptions" rows="6" cols="60"><c:out value="${con.condOptions}"/></textarea><br>
  Description <input name="description" value="<c:out value='${con.description}'/>"><br>
  Serial number <input name="serialnum" value="<c:out value='${con.serialnum}'/>"><br>
  XML code <input name="xmlCode" value="<c:out value='${con.xmlCode}'/>"><br>
  Not null <input name="notnull" value="<c:out value='${con.notnull}'/>"><br>
  Not null relation code <input name="notnullRelcode" value="<c:out value='${con.notnullRelcode}'/>"><br>
  Father code <input name="fatherCode" value="<c:out value='${con.fatherCode}'/>"><br>
  Show rely id <input name="showRelyId" value="<c:out value='${con.showRelyId}'/>"><br>
  Show rely content <input name="showRelyContent" value="<c:out value='${con.showRelyContent}'/>"><br>
  Show independent <input name="showInpendent" value="<c:out value='${con.showInpendent}'/>"><br>
  CMS sync config <input name="cmsSynConfig" value="<c:out value='${con.cmsSynConfig}'/>"><br>
  Unit <input name="unit" value="<c:out value='${con.unit}'/>"><br>
  <input type="submit" value="Save"> <a href="queryYxExtpropConfig.do">Back</a>
</form>
</body></html>
