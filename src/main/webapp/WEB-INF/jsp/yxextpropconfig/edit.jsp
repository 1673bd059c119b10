<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Edit extended property config</title></head><body>
<h1>Edit extended property config</h1>
<form action="editYxExtpropConfig.do" method="post">
  Code <c:out value="${m.id}"/><br>
  Property type <input name="propType" value="<c:out value='${m.propType}'/>"><br>
  Area id <input name="areaId" value="<c:out value='${m.areaId}'/>"><br>
  Name <input name="condName" value="<c:out value='${m.condName}'/>"><br>
  Activity type <input name="acType" value="<c:out value='${m.acType}'/>"><br>
  Condition type <input name="condType" value="<c:out value='${m.condType}'/>"><br>
  Show type <input name="showType" value="<c:out value='${m.showType}'/>"><br>
  Show style <input name="showStyle" value="<c:out value='${m.showStyle}'/>"><br>
  Options (JSON, e.g. {"content":[{"key":"Red","value":"r"}]})<br><textarea name="condOptions" rows="6" cols="60"><c:out value="${m.condOptions}"/></textarea><br>
  Description <input name="description" value="<c:out value='${m.description}'/>"><br>
  Serial number <input name="serialnum" value="<c:out value='${m.serialnum}'/>"><br>
  XML code <input name="xmlCode" value="<c:out value='${m.xmlCode}'/>"><br>
  Not null <input name="notnull" value="<c:out value='${m.notnull}'/>"><br>
  Not null relation code <input name="notnullRelcode" value="<c:out value='${m.notnullRelcode}'/>"><br>
  Father code <input name="fatherCode" value="<c:out value='${m.fatherCode}'/>"><br>
  Show rely id <input name="showRelyId" value="<c:out value='${m.showRelyId}'/>"><br>
  Show rely content <input name="showRelyContent" value="<c:out value='${m.showRelyContent}'/>"><br>
  Show independent <input name="showInpendent" value="<c:out value='${m.showInpendent}'/>"><br>
  CMS sync config <input name="cmsSynConfig" value="<c:out value='${m.cmsSynConfig}'/>"><br>
  Unit <input name="unit" value="<c:out value='${m.unit}'/>"><br>
  <input type="submit" value="Save"> <a href="queryYxExtpropConfig.do">Back</a>
</form>
</body></html>
