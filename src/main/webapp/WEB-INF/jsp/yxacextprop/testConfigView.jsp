<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="mp" uri="/WEB-INF/marketplat.tld" %>
<html><head><meta charset="UTF-8"><title>Extended properties: test view</title></head><body>
<h1>Product properties of the test object</h1>
<c:forEach items="${extPropList}" var="c" varStatus="s">
  <div><mp:extendPropShow config="${c}" extendProp="${extPropValMap[c.id]}" seqnum="${s.index}" viewType="view"/></div>
</c:forEach>
<a href="testConfig.do">Edit</a> <a href="queryYxAcExtprop.do">Back</a>
</body></html>
